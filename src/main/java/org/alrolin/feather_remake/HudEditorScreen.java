/*
 * Full-screen editor that lets the player move and resize HUD elements with the mouse. Init places
 * a centred settings button, a row of four icon buttons beneath it and a grid-snap switch. Render
 * layers a dim overlay, the grid, guide lines, the widgets, every HUD in editing mode, the
 * selection frame and the logo. A left click picks the topmost enabled HUD under the cursor and
 * starts either a resize or a move. Drags then update its size or position, snapping to the grid
 * when enabled, and the release saves it. Other mouse buttons open the HUD's own config screen,
 * and keys toggle the grid, save, reset or close.
 */
package org.alrolin.feather_remake;

import java.util.List;

import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.cosmetics.CapeSelectionScreen;
import org.alrolin.feather_remake.client.gui.FeatherRemakeScreen;
import org.alrolin.feather_remake.client.gui.LogoSelectorScreen;
import org.alrolin.feather_remake.client.gui.ServerSelectScreen;
import org.alrolin.feather_remake.client.gui.TintSettingsScreen;
import org.alrolin.feather_remake.client.gui.element.TexturedButton;
import org.alrolin.feather_remake.client.gui.element.ToggleSwitch;
import org.alrolin.feather_remake.client.hudmanage.FeatherHudManager;
import org.alrolin.feather_remake.client.hudmanage.HudElement;
import org.alrolin.feather_remake.client.hudmanage.config.HudConfigManager;
import org.alrolin.feather_remake.client.settings.FeatherSettings;
import org.lwjgl.glfw.GLFW;

public class HudEditorScreen extends class_437 {

    private static final class_2960 SQUARE_LOGO =
            class_2960.method_60655("feather_remake", "textures/gui/logo.png");

    private static final class_2960 CAPES_ICON =
            class_2960.method_60655("feather_remake", "textures/gui/cosmetics.png");
    private static final class_2960 CAPES_ICON_HOVER =
            class_2960.method_60655("feather_remake", "textures/gui/cosmetics1.png");
    private static final class_2960 LOGO_ICON =
            class_2960.method_60655("feather_remake", "textures/gui/fc.png");
    private static final class_2960 LOGO_ICON_HOVER =
            class_2960.method_60655("feather_remake", "textures/gui/fc1.png");
    private static final class_2960 SERVERS_ICON =
            class_2960.method_60655("feather_remake", "textures/gui/server.png");
    private static final class_2960 SERVERS_ICON_HOVER =
            class_2960.method_60655("feather_remake", "textures/gui/server1.png");
    private static final class_2960 TINT_ICON =
            class_2960.method_60655("feather_remake", "textures/gui/display.png");
    private static final class_2960 TINT_ICON_HOVER =
            class_2960.method_60655("feather_remake", "textures/gui/display1.png");

    /**
     * Sets both the spacing of the drawn grid and the snap step. snapToGrid rounds to the nearest
     * multiple: 37 becomes 40, and 29 becomes 20.
     */
    private static final int GRID_SIZE = 20;

    /**
     * Toggled with G. It controls drawing only (the grid and the guide lines); snapping is
     * controlled by snapToGridEnabled.
     */
    private boolean showGrid = true;
    /**
     * -1 means no guide. Drags set these and the release resets them; render draws guides only
     * while both are non-negative.
     */
    private int guideX = -1;
    private int guideY = -1;
    private boolean snapToGridEnabled = true; // Separate from grid visibility
    /**
     * Cursor offset from the HUD's top-left corner at drag start, so the HUD keeps its grip point
     * instead of jumping its corner to the cursor.
     */
    private double dragOffsetX, dragOffsetY;
    private boolean dragging = false;
    private boolean resizing = false;
    private HudElement selectedHud = null;
    /**
     * Width divided by height when the resize began, e.g. 80x40 gives 2.0; every resize step is
     * forced back to this ratio.
     */
    private float aspectRatio = 1.0f; // Store aspect ratio for locked resizing
    /**
     * HUD top-left when the resize began; the new size is measured from here to the cursor.
     */
    private double resizeStartX, resizeStartY;

    // Settings button position
    private int modButtonX, modButtonY, modButtonWidth, modButtonHeight;

    public HudEditorScreen() {
        super(class_2561.method_43470("HUD Editor"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        if (this.field_22787 != null) {
            this.field_22787.field_1773.method_62905();
        }

        // Set settings button properties
        modButtonWidth = 100;
        modButtonHeight = 20;
        // Centred on the screen: on a 427x240 screen the button sits at x=(427-100)/2=163 and
        // y=(240-20)/2=110.
        modButtonX = (this.field_22789 - modButtonWidth) / 2;
        modButtonY = (this.field_22790 - modButtonHeight) / 2;

        // Add the settings button
        this.method_37063(new TexturedButton(
                modButtonX, modButtonY,
                modButtonWidth, modButtonHeight,
                0, 0,
                class_2561.method_43470(""), // Empty - icon has all content
                button -> class_310.method_1551().method_1507(new FeatherRemakeScreen()),
                class_2960.method_60655("feather_remake", "textures/all_buttons/settings.png"),
                class_2960.method_60655("feather_remake", "textures/all_buttons/settings1.png")
        ));

        // Icon buttons below the settings button
        int squareSize = 20;
        int spacing = 5;
        // Four 20-pixel squares with three 5-pixel gaps give 95 pixels. The row is centred like
        // the settings button and starts 2 pixels below it.
        int totalWidth = (squareSize * 4) + (spacing * 3);
        int startX = (this.field_22789 - totalWidth) / 2;
        int startY = modButtonY + modButtonHeight + 2;

        this.method_37063(new TexturedButton(
                startX, startY,
                squareSize, squareSize,
                0, 0,
                class_2561.method_43473(),
                button -> class_310.method_1551().method_1507(new CapeSelectionScreen()),
                CAPES_ICON,
                CAPES_ICON_HOVER
        ));
        this.method_37063(new TexturedButton(
                startX + (squareSize + spacing), startY,
                squareSize, squareSize,
                0, 0,
                class_2561.method_43473(),
                button -> class_310.method_1551().method_1507(new LogoSelectorScreen()),
                LOGO_ICON,
                LOGO_ICON_HOVER
        ));
        this.method_37063(new TexturedButton(
                startX + 2 * (squareSize + spacing), startY,
                squareSize, squareSize,
                0, 0,
                class_2561.method_43473(),
                button -> class_310.method_1551().method_1507(new ServerSelectScreen()),
                SERVERS_ICON,
                SERVERS_ICON_HOVER
        ));
        // Of the four icon screens, only the tint screen is given this editor as an argument.
        this.method_37063(new TexturedButton(
                startX + 3 * (squareSize + spacing), startY,
                squareSize, squareSize,
                0, 0,
                class_2561.method_43473(),
                button -> class_310.method_1551().method_1507(new TintSettingsScreen(this)),
                TINT_ICON,
                TINT_ICON_HOVER
        ));

        // Add grid snapping toggle switch in top-right corner
        int switchWidth = 80;
        int switchHeight = 20;
        int margin = 8;

        // The switch starts from snapToGridEnabled and writes back into it, so a widget rebuild in
        // init keeps the current setting. Toggling it changes snapping only; the visible grid
        // stays under G.
        ToggleSwitch toggle = new ToggleSwitch(
                this.field_22789 - switchWidth - margin, margin,
                switchWidth, switchHeight,
                "GRID",
                snapToGridEnabled,
                enabled -> snapToGridEnabled = enabled
        );
        this.method_37063(toggle);
    }

    // This tells Minecraft this screen should not pause the game
    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Draw order sets the layering. HUDs and the selection frame come after super's widgets, so
     * they cover any button they overlap.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Render background overlay FIRST
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);

        // Draw editor overlay
        drawGridBackground(graphics);

        // Guide lines that follow dragging
        if (showGrid && (dragging || resizing) && guideX >= 0 && guideY >= 0) {
            graphics.method_25294(guideX, 0, guideX + 1, this.field_22790, 0x80FFFFFF);
            graphics.method_25294(0, guideY, this.field_22789, guideY + 1, 0x80FFFFFF);
        }

        // Render all buttons
        super.method_25394(graphics, mouseX, mouseY, delta);

        // Render all HUDs
        FeatherHudManager.renderAll(graphics, true);

        // Draw selection overlay for selected HUD
        if (selectedHud != null) {
            drawSelectionOverlay(graphics, selectedHud);
        }

        // Render the logo ABOVE the settings button, centered
        int logoSize = 32;
        // Centred over the settings button: (100-32)/2=34 pixels in from its left edge and 32+5=37
        // pixels above its top.
        int logoX = modButtonX + (modButtonWidth - logoSize) / 2;
        int logoY = modButtonY - logoSize - 5; // 5 pixels above button

        graphics.method_25290(
                class_10799.field_56883,
                SQUARE_LOGO,
                logoX, logoY,
                0.0f, 0.0F,
                logoSize, logoSize,
                logoSize, logoSize
        );
    }

    /**
     * Lines start at GRID_SIZE, so there is no line at 0. Each is a 1-pixel strip at a multiple of
     * 20 across the whole screen.
     */
    private void drawGridBackground(class_332 graphics) {
        if (!showGrid) return;
        int gridColor = 0x20FFFFFF;
        for (int x = GRID_SIZE; x < this.field_22789; x += GRID_SIZE) {
            graphics.method_25294(x, 0, x + 1, this.field_22790, gridColor);
        }
        for (int y = GRID_SIZE; y < this.field_22790; y += GRID_SIZE) {
            graphics.method_25294(0, y, this.field_22789, y + 1, gridColor);
        }
    }

    /**
     * The frame is drawn one pixel outside the HUD bounds on every side so it never covers the
     * HUD. The four fills are top, bottom, left and right.
     */
    private void drawSelectionOverlay(class_332 graphics, HudElement hud) {
        int x = hud.getX();
        int y = hud.getY();
        int width = hud.getWidth();
        int height = hud.getHeight();

        // Draw border
        graphics.method_25294(x - 1, y - 1, x + width + 1, y, 0xFFFFFFFF);
        graphics.method_25294(x - 1, y + height, x + width + 1, y + height + 1, 0xFFFFFFFF);
        graphics.method_25294(x - 1, y, x, y + height, 0xFFFFFFFF);
        graphics.method_25294(x + width, y, x + width + 1, y + height, 0xFFFFFFFF);

        // Draw resize handle in bottom-right corner
        int handleSize = 8;
        int handleX = x + width - handleSize;
        int handleY = y + height - handleSize;
        graphics.method_25294(handleX, handleY, x + width, y + height, 0xFFFF0000);

        // Draw size info text with scale
        String info = String.format("%s (%dx%d) Scale: %.1fx",
                hud.getName(), width, height, hud.getScale());
        int textWidth = this.field_22793.method_1727(info);
        graphics.method_51433(this.field_22793, info,
                x + (width - textWidth) / 2, y - 12,
                0xFFFFFFFF, true);
    }

    /**
     * The bounds are inclusive on all four sides, measured from the HUD's bottom-right corner.
     */
    private boolean isInResizeHandle(HudElement hud, double mouseX, double mouseY) {
        int x = hud.getX();
        int y = hud.getY();
        int width = hud.getWidth();
        int height = hud.getHeight();

        int handleSize = 10;
        return mouseX >= x + width - handleSize && mouseX <= x + width &&
                mouseY >= y + height - handleSize && mouseY <= y + height;
    }

    private int snapToGrid(int value) {
        // With snapping off, the value passes through unchanged. With snapping on, a negative
        // value such as -9 rounds to 0.
        if (!snapToGridEnabled) return value;
        return Math.round(value / (float) GRID_SIZE) * GRID_SIZE;
    }

    @Override
    public boolean method_25404(class_11908 keyEvent) {
        // G is checked before any other key, so it always toggles the grid, even with a HUD
        // selected.
        if (keyEvent.comp_4795() == GLFW.GLFW_KEY_G) {
            showGrid = !showGrid;
            return true;
        }

        // Closing goes through method_25419, which saves all HUD configs before leaving.
        if (keyEvent.method_74231()) {
            method_25419();
            return true;
        }

        // Saves all HUD configs without closing the editor.
        if (keyEvent.comp_4795() == GLFW.GLFW_KEY_S) {
            FeatherHudManager.saveAllConfigs();
            return true;
        }

        // The position is set to 10,10 before resetToDefaults runs, and the HUD's config is saved
        // at once. With nothing selected, R falls through to the superclass.
        if (keyEvent.comp_4795() == GLFW.GLFW_KEY_R && selectedHud != null) {
            selectedHud.setPosition(10, 10);
            selectedHud.resetToDefaults();
            HudConfigManager.saveConfig(selectedHud);
            return true;
        }

        return super.method_25404(keyEvent);
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();

        // Widgets are asked first, so a button or the switch takes the click even when a HUD lies
        // under it.
        if (super.method_25402(event, doubleClick)) {
            return true;
        }

        List<HudElement> huds = FeatherHudManager.getRegisteredHuds();
        // The enabled HUD drawn on top wins, so the list is walked from its last (drawn last)
        // element. Any click on a HUD selects it, including the non-left clicks that open its
        // config screen.
        for (int i = huds.size() - 1; i >= 0; i--) {
            HudElement hud = huds.get(i);
            if (!hud.isEnabled()) continue;
            // A left click goes to the HUD first: its close box disables it, its outer handle
            // starts a resize that the drag then follows.
            boolean answered = event.method_74245() == 0 && hud.mouseClicked(mouseX, mouseY, 0);
            // If the HUD's own click handler disabled it, the click is consumed with no selection
            // change and no drag.
            if (!hud.isEnabled()) return true;
            if (!answered && !hud.isHovered(mouseX, mouseY)) continue;

            selectedHud = hud;

            if (event.method_74245() == 0) {
                // A resize begins from either the editor's corner handle or an area where the
                // HUD's own isResizing reports a hit.
                if (isInResizeHandle(hud, mouseX, mouseY) || hud.isResizing(mouseX, mouseY)) {
                    resizing = true;
                    aspectRatio = (float) hud.getWidth() / hud.getHeight(); // Store aspect ratio
                    resizeStartX = hud.getX();
                    resizeStartY = hud.getY();
                } else if (hud.isHovered(mouseX, mouseY)) {
                    // A move starts only from a click on the HUD itself.
                    dragging = true;
                    dragOffsetX = mouseX - hud.getX();
                    dragOffsetY = mouseY - hud.getY();
                }
                // A left click is consumed here even if neither branch started, e.g. one answered
                // by mouseClicked outside both areas; the HUD stays selected.
                return true;
            } else {
                class_437 configScreen = hud.getConfigScreen(this);
                // When the HUD offers no config screen, the click still selects it and is
                // consumed.
                if (configScreen != null) {
                    class_310.method_1551().method_1507(configScreen);
                }
                return true;
            }
        }

        // Only a left click on empty space clears the selection; other buttons leave it in place.
        if (event.method_74245() == 0) {
            selectedHud = null;
            dragging = false;
            resizing = false;
        }

        return false;
    }

    @Override
    public boolean method_25406(class_11909 event) {
        // Configs are written only when a drag or resize was in progress. The state and guides are
        // reset on every release regardless.
        if (selectedHud != null && (dragging || resizing)) {
            HudConfigManager.saveConfig(selectedHud);
            FeatherSettings.save();
        }
        dragging = false;
        resizing = false;
        guideX = -1;
        guideY = -1;
        return super.method_25406(event);
    }

    @Override
    public boolean method_25403(class_11909 event, double deltaX, double deltaY) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        if (selectedHud != null) {
            if (resizing) {
                // Calculate new size based on mouse position
                int newWidth = (int) (mouseX - resizeStartX);
                int newHeight = (int) (mouseY - resizeStartY);

                // Apply minimum size (scaled)
                int minSize = 10;
                float scale = selectedHud.getScale();
                int scaledMinSize = (int) (minSize * scale);

                // Math.abs means dragging left of or above the start yields a positive size rather
                // than a flipped one.
                newWidth = Math.max(scaledMinSize, Math.abs(newWidth));
                newHeight = Math.max(scaledMinSize, Math.abs(newHeight));

                // Snap to grid
                newWidth = snapToGrid(newWidth);
                newHeight = snapToGrid(newHeight);

                // Maintain aspect ratio
                if (aspectRatio > 0) {
                    float currentRatio = (float) newWidth / newHeight;
                    if (currentRatio > aspectRatio) {
                        // Too wide, adjust width to match height
                        newWidth = (int) (newHeight * aspectRatio);
                    } else {
                        // Too tall, adjust height to match width
                        newHeight = (int) (newWidth / aspectRatio);
                    }
                }

                // The new size is in scaled dimensions;
                // convert back to base dimensions for storage
                int baseWidth = (int) (newWidth / scale);
                int baseHeight = (int) (newHeight / scale);

                // Store both the scaled and base dimensions
                selectedHud.setBaseSize(baseWidth, baseHeight);
                selectedHud.setSize(newWidth, newHeight);

                // Guides mark the new right and bottom edges.
                guideX = (int) (resizeStartX + newWidth);
                guideY = (int) (resizeStartY + newHeight);
                return true;
            } else if (dragging) {
                // Example: offset (12,5) and cursor (133,71) give (121,66), which snaps to
                // (120,60). On a 427-wide screen, an 80-wide HUD is then clamped to x at most 347.
                int newX = (int) (mouseX - dragOffsetX);
                int newY = (int) (mouseY - dragOffsetY);

                // Snap to grid
                newX = snapToGrid(newX);
                newY = snapToGrid(newY);

                // Boundary checks
                int hudWidth = selectedHud.getWidth();
                int hudHeight = selectedHud.getHeight();
                // Keeps the HUD fully on screen, after the snap, so a HUD at the right or bottom
                // edge may sit off the grid. A HUD larger than the screen is pinned to 0 on that
                // axis.
                newX = Math.max(0, Math.min(this.field_22789 - hudWidth, newX));
                newY = Math.max(0, Math.min(this.field_22790 - hudHeight, newY));

                selectedHud.setPosition(newX, newY);
                guideX = newX;
                guideY = newY;
                return true;
            }
        }
        return super.method_25403(event, deltaX, deltaY);
    }

    @Override
    public void method_25419() {
        // Saves all HUD configs on every close path that reaches here, including Escape handled
        // above.
        FeatherHudManager.saveAllConfigs();
        super.method_25419();
    }

    public HudElement getSelectedHud() {
        return selectedHud;
    }

    /**
     * True only while a drag or resize is under way, from the press until the next release.
     */
    public boolean isEditing() {
        return dragging || resizing;
    }
}
