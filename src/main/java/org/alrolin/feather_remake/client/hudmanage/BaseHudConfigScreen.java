/*
 * Builds a scrollable settings screen for one HUD element: the constructor picks which setting
 * groups apply, and each layout pass asks every group for fresh controls, stacks them under
 * headers in a 400-pixel column and registers them as scrollable children. Scrolling never lays
 * widgets out again; the wheel and the scrollbar drag both change scrollOffset, and
 * updateScrollableWidgetPositions then shifts each widget up from the y it got at layout. Drawing
 * clips the scrollable widgets to a band 30 pixels in from the top and bottom, and only widgets
 * touching that band stay visible and receive clicks. Slider and toggle callbacks write into the
 * element at once, while Done, export and import persist it through HudConfigManager.
 */
package org.alrolin.feather_remake.client.hudmanage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6382;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.gui.SliderButton;
import org.alrolin.feather_remake.client.gui.element.ToggleSwitch;
import org.alrolin.feather_remake.client.hudmanage.config.HudConfig;
import org.alrolin.feather_remake.client.hudmanage.config.HudConfigManager;

public class BaseHudConfigScreen extends class_437 {
    private final class_437 parent;
    private final HudElement element;
    /**
     * Pixels the content is shifted up, kept within 0..maxScroll by every path that changes it.
     */
    private int scrollOffset = 0;
    /**
     * How far the content can scroll; zero when it fits, which also hides the scrollbar and
     * disables its hit test.
     */
    private int maxScroll = 0;
    /**
     * The y just below the last category, counted from the top of the screen, so it includes the
     * 40-pixel start offset.
     */
    private int contentHeight = 0;
    /**
     * True from a left press on the scrollbar handle until any left release; while set, drags move
     * the content instead of reaching a widget.
     */
    private boolean isScrolling = false;
    /**
     * The scrollbar strip at the right edge; its track is drawn 4 pixels wide, 2 pixels in from
     * each side of this strip.
     */
    private int scrollbarWidth = 8;
    private int scrollbarHandleWidth = 4;

    /**
     * Every widget placed by the layout pass, headers included; rendering, visibility, clicks and
     * scrolling all walk this list in layout order.
     */
    private final List<class_339> scrollableWidgets = new ArrayList<>();

    /**
     * Built once per screen instance, so whether the Background and Text groups appear is fixed
     * when the screen is created.
     */
    private final List<ConfigCategory> categories = new ArrayList<>();

    public BaseHudConfigScreen(class_437 parent, HudElement element) {
        super(class_2561.method_43470("HUD Config - " + element.getName()));
        this.parent = parent;
        this.element = element;
        initializeCategories();
    }

    /**
     * The supportsBackground and supportsText checks decide which optional groups exist; the other
     * three groups are always added, in the order they will be laid out.
     */
    private void initializeCategories() {
        categories.clear();
        categories.add(new ConfigCategory("Position & Size", this::createPositionSizeControls));
        categories.add(new ConfigCategory("Appearance", this::createAppearanceControls));
        if (element.supportsBackground()) {
            categories.add(new ConfigCategory("Background", this::createBackgroundControls));
        }
        if (element.supportsText()) {
            categories.add(new ConfigCategory("Text", this::createTextControls));
        }
        categories.add(new ConfigCategory("Advanced", this::createAdvancedControls));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        // Darkens the whole screen with a vertical gradient before anything else is drawn over it.
        graphics.method_25296(0, 0, this.field_22789, this.field_22790, 0xAA000000, 0xDD000000);
        graphics.method_25300(this.field_22793, "Editing " + element.getName(), this.field_22789 / 2, 15, 0xFFFFFFFF);

        // Clips drawing to the band from 30 pixels below the top to 30 above the bottom, the same
        // band isWidgetVisible tests, so widgets that straddle its edge are cut off rather than
        // overlapping the title or the fixed buttons.
        graphics.method_44379(0, 30, this.field_22789, this.field_22790 - 30);

        for (class_339 widget : scrollableWidgets) {
            // Storing the result in the widget's visibility flag also gates input, since the click
            // and release handlers skip widgets that are not visible.
            widget.field_22764 = isWidgetVisible(widget);
            if (widget.field_22764) {
                widget.method_25394(graphics, mouseX, mouseY, partialTicks);
            }
        }

        graphics.method_44380();

        // Drawn only when there is something to scroll; this check also keeps drawScrollbar from
        // dividing by a zero maxScroll.
        if (maxScroll > 0) {
            drawScrollbar(graphics, mouseX, mouseY);
        }

        // Drawn last and unclipped, so the fixed Reset and Done buttons registered as drawables
        // appear over the scrolled content.
        super.method_25394(graphics, mouseX, mouseY, partialTicks);
    }

    private boolean isWidgetVisible(class_339 widget) {
        int widgetBottom = widget.method_46427() + widget.method_25364();
        int widgetTop = widget.method_46427();
        // A widget counts as visible if any part touches the clip band; one whose bottom is
        // exactly at 30 still passes.
        return widgetBottom >= 30 && widgetTop <= this.field_22790 - 30;
    }

    @Override
    protected void method_25426() {
        scrollableWidgets.clear();
        // Drops the children registered by a previous layout pass, so calling this again does not
        // stack duplicate widgets.
        this.method_37067();

        int contentWidth = 400;
        // Centres a 400-pixel column; for a window 854 wide the column starts at 427 - 200 = 227.
        int contentLeft = (this.field_22789 - contentWidth) / 2;
        int y = 40;

        for (ConfigCategory category : categories) {
            // Category header
            CategoryHeader header = new CategoryHeader(contentLeft, y, contentWidth, category.getName());
            addScrollable(header);
            y += 25;

            // Add category controls
            List<class_339> categoryWidgets = category.createControls();
            for (class_339 widget : categoryWidgets) {
                // The positions and widths passed by the control factories are replaced here:
                // every control sits 20 pixels in from the column and is 360 wide.
                widget.method_46421(contentLeft + 20);
                widget.method_46419(y);
                widget.method_25358(contentWidth - 40);
                addScrollable(widget);
                // Rows advance 30 pixels for a 20-pixel control, headers 25, plus 10 after each
                // group; with the scale slider the first group spans 25 + 3 × 30 + 10 = 125
                // pixels.
                y += 30;
            }

            y += 10; // Space between categories
        }

        // Fixed bottom buttons (not scrollable)
        class_4185 resetButton = class_4185.method_46430(
                class_2561.method_43470("Reset to Defaults"),
                button -> {
                    // Opening a new screen instead of updating this one makes every control pick
                    // up the reset values, since controls only read the element when created.
                    element.resetToDefaults();
                    class_310.method_1551().method_1507(new BaseHudConfigScreen(parent, element));
                }
        ).method_46434(contentLeft + 20, this.field_22790 - 30, 120, 20).method_46431();

        class_4185 doneButton = class_4185.method_46430(
                class_2561.method_43470("Done"),
                button -> {
                    // Saves before returning to the parent, so leaving through Done persists the
                    // live edits.
                    HudConfigManager.saveConfig(element);
                    class_310.method_1551().method_1507(parent);
                }
        ).method_46434(contentLeft + contentWidth - 140, this.field_22790 - 30, 120, 20).method_46431();

        this.method_37063(resetButton);
        this.method_37063(doneButton);

        // Calculate max scroll
        contentHeight = y;
        // The visible band is the screen height less 60; for content ending at 500 on a 240-high
        // window, maxScroll is 500 - 180 = 320.
        maxScroll = Math.max(0, contentHeight - (this.field_22790 - 60));
        // A taller window after a re-layout can lower maxScroll below the kept offset.
        scrollOffset = Math.min(scrollOffset, maxScroll);

        // Must run after the clamp above so the fresh widgets start at the kept offset.
        updateScrollableWidgetPositions();
    }

    /**
     * The first call for a widget records its laid-out y as its base; every call then places it at
     * base minus scrollOffset, so a widget laid out at 280 sits at 180 when the offset is 100.
     */
    private void updateScrollableWidgetPositions() {
        for (class_339 widget : scrollableWidgets) {
            if (!originalYPositions.containsKey(widget)) {
                originalYPositions.put(widget, widget.method_46427());
            }

            int originalY = originalYPositions.get(widget);
            widget.method_46419(originalY - scrollOffset);
        }
    }

    /**
     * Keyed by widget instance, so each new widget made by a layout pass records its own base y.
     */
    private final Map<class_339, Integer> originalYPositions = new HashMap<>();

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        // Each wheel step of 1.0 moves 20 pixels; scrolling up gives a positive value and lowers
        // the offset, so from 50 one step up gives 30.
        scrollOffset -= (int) (vertical * 20);
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));
        updateScrollableWidgetPositions();
        return true;
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        int button = event.method_74245();

        // Tested before the widgets, so a left press on the handle starts a scrollbar drag instead
        // of reaching any widget beneath it.
        if (maxScroll > 0 && isMouseOverScrollbar(mouseX, mouseY) && button == 0) {
            isScrolling = true;
            return true;
        }

        for (class_339 widget : scrollableWidgets) {
            // The first visible widget that accepts the press wins; it becomes the focused child,
            // and a left press also sets the dragging flag that method_25403 checks to forward
            // later drags to it.
            if (widget.field_22764 && widget.method_25402(event, doubleClick)) {
                this.method_25395(widget);
                if (button == 0) {
                    this.method_25398(true);
                }
                return true;
            }
        }
        return super.method_25402(event, doubleClick);
    }

    @Override
    public boolean method_25406(class_11909 event) {
        int button = event.method_74245();

        // Every left release ends a scrollbar drag and clears the dragging flag, wherever the
        // pointer is.
        if (button == 0) {
            isScrolling = false;
            this.method_25398(false);
        }

        // Each visible scrollable widget gets the release, whether or not it took the press.
        for (class_339 widget : scrollableWidgets) {
            if (widget.field_22764) {
                widget.method_25406(event);
            }
        }
        return super.method_25406(event);
    }

    @Override
    public boolean method_25403(class_11909 event, double deltaX, double deltaY) {
        int button = event.method_74245();

        if (isScrolling && maxScroll > 0 && button == 0) {
            // Recomputes the handle size drawScrollbar uses; on a 240-high window with content
            // ending at 500, 240 × 240 / 520 gives a 110-pixel handle.
            int barHeight = Math.max(32, (int)((float)this.field_22790 * this.field_22790 / (contentHeight + 20)));
            int availableHeight = this.field_22790 - barHeight - 8;
            // Centres the handle on the pointer inside the 4-pixel inset; with that 110-pixel
            // handle the free travel is 240 - 110 - 8 = 122, so a pointer at y 120 gives 61 / 122
            // = 0.5 and, with maxScroll 320, an offset of 160.
            double relativeY = event.comp_4799() - 4 - barHeight / 2.0;
            double progress = Math.max(0, Math.min(1, relativeY / availableHeight));
            scrollOffset = (int)(progress * maxScroll);
            updateScrollableWidgetPositions();
            return true;
        }

        // Drags that are not on the scrollbar go to the focused child only while the left-button
        // dragging flag set at press is still on.
        if (this.method_25399() != null && this.method_25397() && button == 0) {
            return this.method_25399().method_25403(event, deltaX, deltaY);
        }
        return false;
    }

    // Control Creation Methods

    private List<class_339> createPositionSizeControls() {
        List<class_339> controls = new ArrayList<>();
        int contentWidth = 400;

        // The position sliders' 0..255 range maps to the positions that keep the HUD on screen,
        // as the editor's drag does: the screen's width and height less the HUD's.
        // X Position slider
        controls.add(new SliderButton(0, 0, contentWidth - 40, 20, "X Position",
                element.getX() * 255 / Math.max(1, this.field_22789 - element.getWidth()), value -> {
            element.setPosition(value * Math.max(0, this.field_22789 - element.getWidth()) / 255, element.getY());
        }));

        // Y Position slider
        controls.add(new SliderButton(0, 0, contentWidth - 40, 20, "Y Position",
                element.getY() * 255 / Math.max(1, this.field_22790 - element.getHeight()), value -> {
            element.setPosition(element.getX(), value * Math.max(0, this.field_22790 - element.getHeight()) / 255);
        }));

        // Scale slider (if supported)
        if (element.supportsScaling()) {
            // The slider's 0..255 range maps linearly to a scale of 0.5..2.5. For example, a scale
            // of 1.0 starts the slider at 63, and a value of 255 sets 2.5.
            controls.add(new SliderButton(0, 0, contentWidth - 40, 20, "Scale",
                    (int)((element.getScale() - 0.5f) / 2.0f * 255),
                    value -> element.setScale(0.5f + (value / 255.0f) * 2.0f)));
        }

        return controls;
    }

    private List<class_339> createAppearanceControls() {
        List<class_339> controls = new ArrayList<>();

        controls.add(new ToggleSwitch(0, 0, 0, 20, "Enabled",
                element.isEnabled(),
                element::setEnabled));

        controls.add(new ToggleSwitch(0, 0, 0, 20, "Visible",
                element.isVisible(),
                element::setVisible));

        controls.add(new ToggleSwitch(0, 0, 0, 20, "RGB Mode",
                element.isRgbMode(),
                element::setRgbMode));

        return controls;
    }

    private List<class_339> createBackgroundControls() {
        List<class_339> controls = new ArrayList<>();
        // The channel array is shared by the three colour sliders below, so moving one channel
        // keeps the other two; it is read once here and only written by those sliders afterwards.
        int[] bgColor = extractRGB(element.getBackgroundColor());

        controls.add(new ToggleSwitch(0, 0, 0, 20, "Show Background",
                element.hasBackground(),
                element::setBackground));

        controls.add(new SliderButton(0, 0, 0, 20, "Background Opacity",
                (int)(element.getBackgroundOpacity() * 255),
                value -> element.setBackgroundOpacity(value / 255.0f)));

        controls.add(new SliderButton(0, 0, 0, 20, "Background Red", bgColor[0],
                value -> {
                    updateBackgroundColor(bgColor, 0, value);
                }));

        controls.add(new SliderButton(0, 0, 0, 20, "Background Green", bgColor[1],
                value -> {
                    updateBackgroundColor(bgColor, 1, value);
                }));

        controls.add(new SliderButton(0, 0, 0, 20, "Background Blue", bgColor[2],
                value -> {
                    updateBackgroundColor(bgColor, 2, value);
                }));

        controls.add(new ToggleSwitch(0, 0, 0, 20, "Show Border",
                element.hasBorder(),
                element::setBorder));

        return controls;
    }

    private List<class_339> createTextControls() {
        List<class_339> controls = new ArrayList<>();
        // Like the background channels, this array is shared by the three text colour sliders.
        int[] textColor = extractRGB(element.getColor());

        controls.add(new SliderButton(0, 0, 0, 20, "Text Opacity",
                (int)(element.getTextOpacity() * 255),
                value -> element.setTextOpacity(value / 255.0f)));

        controls.add(new ToggleSwitch(0, 0, 0, 20, "Text Shadow",
                element.hasTextShadow(),
                element::setTextShadow));

        controls.add(new SliderButton(0, 0, 0, 20, "Text Red", textColor[0],
                value -> {
                    updateTextColor(textColor, 0, value);
                }));

        controls.add(new SliderButton(0, 0, 0, 20, "Text Green", textColor[1],
                value -> {
                    updateTextColor(textColor, 1, value);
                }));

        controls.add(new SliderButton(0, 0, 0, 20, "Text Blue", textColor[2],
                value -> {
                    updateTextColor(textColor, 2, value);
                }));

        return controls;
    }

private List<class_339> createAdvancedControls() {
    List<class_339> controls = new ArrayList<>();

    int buttonWidth = 150;
    int buttonHeight = 20;
    // These coordinates are replaced by the layout pass, which places every control of the group.
    int x = 20;
    int y = 20;
    int gap = 25;

    controls.add(new HudFileButton(x, y, buttonWidth, buttonHeight,
            class_2561.method_43470("File Manager..."),
            button -> {
                // Passes this screen as the parent so the file manager can return here.
                class_310.method_1551().method_1507(
                        new HudFileManagerScreen(this, element)
                );
            }));

    controls.add(new HudFileButton(x, y + gap, buttonWidth, buttonHeight,
            class_2561.method_43470("Export Settings"),
            button -> {
                try {
                    // Writes under the directory held in the client's field_1697, creating the
                    // exports folder on first use.
                    File exportDir = new File(class_310.method_1551().field_1697, "config/feather_remake/exports");
                    if (!exportDir.exists()) {
                        exportDir.mkdirs();
                    }

                    File exportFile = new File(exportDir,
                            element.getId() + "_export.json");

                    // The element's live config is saved through the manager first, then the same
                    // config is written to a per-element file named from the element's id.
                    HudConfigManager.saveConfig(element);
                    element.getConfig().saveToFile(exportFile);

                    class_310.method_1551().field_1705.method_1743()
                            .method_1812(class_2561.method_43470("§aExported to " + exportFile.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                    class_310.method_1551().field_1705.method_1743()
                            .method_1812(class_2561.method_43470("§cExport failed: " + e.getMessage()));
                }
            }));

    controls.add(new HudFileButton(x, y + gap * 2, buttonWidth, buttonHeight,
            class_2561.method_43470("Import Settings"),
            button -> {
                try {
                    // Reads the exact path that Export writes, so only an earlier export of this
                    // same element id can be imported.
                    File importFile = new File(class_310.method_1551().field_1697,
                            "config/feather_remake/exports/" + element.getId() + "_export.json");

                    if (importFile.exists()) {
                        HudConfig imported = HudConfig.loadFromFile(importFile);
                        element.applyConfig(imported);
                        HudConfigManager.saveConfig(element);

                        class_310.method_1551().field_1705.method_1743()
                                .method_1812(class_2561.method_43470("§aImported settings successfully!"));

                        // Reopens the screen so the controls show the imported values; when the
                        // file is missing nothing on the element changes.
                        class_310.method_1551().method_1507(new BaseHudConfigScreen(parent, element));
                    } else {
                        class_310.method_1551().field_1705.method_1743()
                                .method_1812(class_2561.method_43470("§cNo export file found."));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    class_310.method_1551().field_1705.method_1743()
                            .method_1812(class_2561.method_43470("§cImport failed: " + e.getMessage()));
                }
            }));

    return controls;
}

    /**
     * Draws its own look: a grey fill that lightens on hover, a one-pixel white line along the top
     * while hovered, and the label centred horizontally 6 pixels below the top.
     */
    private static class HudFileButton extends class_4185 {
        private final class_327 mcFont;

        public HudFileButton(int x, int y, int w, int h,
                             class_2561 msg,
                             class_4185.class_4241 actionResponder) {
            super(x, y, w, h, msg, actionResponder, class_4185.field_40754);
            // The font is taken once at construction and reused on every draw.
            this.mcFont = class_310.method_1551().field_1772;
        }

        @Override
        public void method_48579(class_332 gfx, int mouseX, int mouseY, float delta) {
            boolean hovered = this.method_25405(mouseX, mouseY);

            int bg = hovered ? 0xFF555555 : 0xFF333333;

            gfx.method_25294(this.method_46426(), this.method_46427(),
                    this.method_46426() + this.method_25368(),
                    this.method_46427() + this.method_25364(), bg);

            if (hovered) {
                // Top highlight
                gfx.method_25294(this.method_46426(), this.method_46427(),
                        this.method_46426() + this.method_25368(),
                        this.method_46427() + 1, 0xFFFFFFFF);
            }

            gfx.method_25300(mcFont, this.method_25369().getString(),
                    this.method_46426() + this.method_25368() / 2,
                    this.method_46427() + 6,
                    class_9848.method_61324(255, 255, 255, 255));
        }
    }
    // Helper methods

    private void updateBackgroundColor(int[] color, int index, int value) {
        color[index] = value;
        // Packs the channels as 0xRRGGBB with no alpha bits; red 255, green 128, blue 0 gives
        // 0xFF8000.
        element.setBackgroundColor((color[0] << 16) | (color[1] << 8) | color[2]);
    }

    private void updateTextColor(int[] color, int index, int value) {
        color[index] = value;
        // Unlike the background, the text colour is forced fully opaque by setting the top byte,
        // so the same channels give 0xFFFF8000.
        element.setColor((color[0] << 16) | (color[1] << 8) | color[2] | 0xFF000000);
    }

    private int[] extractRGB(int color) {
        // Drops the alpha byte and splits the rest into red, green and blue, each 0..255, matching
        // the order the update helpers pack them in.
        return new int[]{(color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF};
    }

    private void addScrollable(class_339 widget) {
        scrollableWidgets.add(widget);
        // A child but not a drawable: the render loop draws it clipped, so super does not again.
        this.method_25429(widget);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    // Scrollbar rendering methods
    private void drawScrollbar(class_332 graphics, int mouseX, int mouseY) {
        int barX = this.field_22789 - scrollbarWidth;
        int barTrackWidth = scrollbarWidth - 4;
        int barTrackStartX = barX + 2;
        // Handle height is the screen height scaled by the visible share of the content, never
        // below 32 pixels.
        int scrollbarHeight = Math.max(32, (int)(this.field_22790 * ((float)this.field_22790 / (contentHeight + 20))));
        // Maps the offset to the handle's travel between the 4-pixel insets; at offset 0 the
        // handle sits at 4, at maxScroll it touches the bottom inset.
        int scrollbarY = (int)((float)scrollOffset / maxScroll * (this.field_22790 - scrollbarHeight - 8)) + 4;

        graphics.method_25294(barTrackStartX, 4, barTrackStartX + barTrackWidth, this.field_22790 - 4, 0x66000000);

        graphics.method_25294(barTrackStartX, scrollbarY,
                barTrackStartX + barTrackWidth, scrollbarY + scrollbarHeight, 0xAAFFFFFF);

        boolean isHoveringScrollbar = isMouseOverScrollbar(mouseX, mouseY);
        // A slightly larger brighter box is drawn behind-over the handle while it is hovered or
        // being dragged.
        if (isHoveringScrollbar || isScrolling) {
            graphics.method_25294(barTrackStartX - 1, scrollbarY - 1,
                    barTrackStartX + barTrackWidth + 1, scrollbarY + scrollbarHeight + 1,
                    0xCCFFFFFF);
        }
    }

    private boolean isMouseOverScrollbar(double mouseX, double mouseY) {
        // Returning early here also keeps the division below from running with a zero maxScroll.
        if (maxScroll <= 0) return false;

        int barX = this.field_22789 - scrollbarWidth;
        int barTrackWidth = scrollbarWidth - 4;
        int barTrackStartX = barX + 2;
        int scrollbarHeight = Math.max(32, (int)(this.field_22790 * ((float)this.field_22790 / (contentHeight + 20))));
        int scrollbarY = (int)((float)scrollOffset / maxScroll * (this.field_22790 - scrollbarHeight - 8)) + 4;

        // Only the handle counts, not the rest of the track, so pressing the empty track does not
        // start a drag.
        return mouseX >= barTrackStartX && mouseX <= barTrackStartX + barTrackWidth &&
                mouseY >= scrollbarY && mouseY <= scrollbarY + scrollbarHeight;
    }

    // Supporting classes

    private static class ConfigCategory {
        private final String name;
        private final ControlFactory factory;

        public ConfigCategory(String name, ControlFactory factory) {
            this.name = name;
            this.factory = factory;
        }

        public String getName() { return name; }
        public List<class_339> createControls() { return factory.create(); }
    }

    @FunctionalInterface
    private interface ControlFactory {
        List<class_339> create();
    }

    /**
     * A 20-pixel-high row that draws its text with a shadow at its top-left corner and reports
     * nothing for narration.
     */
    private static class CategoryHeader extends class_339 {
        private final String text;

        public CategoryHeader(int x, int y, int width, String text) {
            super(x, y, width, 20, class_2561.method_43470(text));
            this.text = text;
        }

        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
            graphics.method_51433(class_310.method_1551().field_1772, text,
                    this.method_46426(), this.method_46427(), 0xFFFFFFFF, true);
        }

        @Override
        protected void method_47399(class_6382 narrationElementOutput) {}
    }
}
