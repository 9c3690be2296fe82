/*
 * Runs a skin picker with three side-by-side panels: controls on the left, a preview of
 * selectedSkin in the centre, and a scrollable list of SkinEntry results on the right. Panel
 * positions are recomputed by calculateLayout on every draw and on each widget rebuild. Player
 * searches and the popular list are fetched from SkinAPI on new threads, and their results are
 * posted back through field_22787.execute, where they replace searchResults and rebuild the
 * widgets. Clicking a result downloads that skin, and dropping a PNG copies it into a custom file;
 * either one only changes the selection until Apply calls SkinManager.setSkin. Reset, in contrast,
 * removes the player's skin at once.
 */
package org.alrolin.feather_remake.client.cosmetics.skins;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.Feather_remake;
import org.alrolin.feather_remake.client.gui.element.ToggleSwitch;

public class SkinSelectionScreen extends class_437 {

    /**
     * The screen the back button passes to field_22787.method_1507.
     */
    private final class_437 parent;
    /**
     * Static, so it is read from SkinManager once when the class loads and then shared by every
     * instance; the toggle writes both this field and SkinManager, keeping the two in step.
     */
    private static boolean skinEnabled = SkinManager.isEnabled();

    /**
     * Compared by namespace throughout: "minecraft" marks the built-in default, and any other
     * namespace is treated as a custom or downloaded skin file.
     */
    private class_2960 selectedSkin;
    private class_342 searchBox;
    private class_4185 searchButton;
    private class_4185 applyButton;
    private class_4185 browseSkinsButton;
    private class_4185 resetButton;
    private class_4185 backButton;
    /**
     * The status line at the bottom is drawn only while this text's string is non-empty, so an
     * empty value hides it.
     */
    private class_2561 statusMessage = class_2561.method_43473();

    /**
     * Replaced as a whole by each finished search or popular-skins load, never appended to.
     */
    private List<SkinEntry> searchResults = new ArrayList<>();
    /**
     * Index of the first visible result, kept between 0 and max(0, searchResults.size() -
     * RESULTS_PER_PAGE) by the arrow buttons and the scroll handler.
     */
    private int scrollOffset = 0;

    // Search result under the cursor, selected on left click
    private SkinEntry hoveredEntry = null;

    private static final int PREVIEW_SIZE = 120;
    private static final int ELEMENT_WIDTH = 160;
    private static final int ELEMENT_HEIGHT = 24;
    private static final int PADDING = 16;
    private static final int SECTION_SPACING = 12;
    /**
     * Rows shown at once; it also sets the scroll limit and decides whether the arrow buttons and
     * page counter appear.
     */
    private static final int RESULTS_PER_PAGE = 6;

    private static final int PANEL_CORNER_RADIUS = 8;
    private static final int BACKGROUND_COLOR = 0xFF0D0D0D;
    private static final int BACKGROUND_TOP = 0xFF0D0D0D;
    private static final int BACKGROUND_BOTTOM = 0xFF1A1A1A;
    private static final int CARD_COLOR = 0x661A1A1A;
    private static final int CARD_COLOR_DARK = 0x66121212;
    private static final int ACCENT_COLOR = class_9848.method_61324(255, 255, 0, 0);
    private static final int ACCENT_HOVER = class_9848.method_61324(255, 255, 80, 80);
    private static final int ACCENT_DISABLED = 0xFF802020;
    private static final int TEXT_COLOR = class_9848.method_61324(255, 255, 255, 255);
    private static final int TEXT_SECONDARY = class_9848.method_61324(255, 255, 255, 255);
    private static final int TEXT_DISABLED = class_9848.method_61324(255, 255, 255, 255);
    private static final int BORDER_COLOR = 0x22FFFFFF;
    private static final int BORDER_ACCENT = 0x88FF0000;
    private static final int HOVER_COLOR = 0x11FFFFFF;
    private static final int SELECTED_COLOR = 0x44FF0000;


    /**
     * Written only by calculateLayout; widget positions in method_25426 and all hit tests read
     * these values.
     */
    private int leftPanelX, leftPanelY, leftPanelWidth, leftPanelHeight;
    private int centerPanelX, centerPanelY, centerPanelWidth, centerPanelHeight;
    private int rightPanelX, rightPanelY, rightPanelWidth, rightPanelHeight;

    /**
     * The initial selection is the current player's stored skin when field_1724 is present;
     * otherwise, or when SkinManager has none, it is the default, so selectedSkin starts non-null.
     */
    public SkinSelectionScreen(class_437 parent) {
        super(class_2561.method_43470("Skin Selection"));
        this.parent = parent;
        if (class_310.method_1551().field_1724 != null) {
            this.selectedSkin = SkinManager.getSkin(class_310.method_1551().field_1724.method_5667());
        }
        if (this.selectedSkin == null) {
            this.selectedSkin = getDefaultSkinLocation();
        }
    }

    /**
     * Returns a fresh identifier each call; the "minecraft" namespace is what every
     * default-versus-custom check in this class looks for.
     */
    private class_2960 getDefaultSkinLocation() {
        return class_2960.method_60655("minecraft", "textures/entity/steve.png");
    }

    /**
     * Left empty so no backdrop is drawn here; method_25394 paints its own gradient instead.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {}

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Layout runs on every frame, so panel positions follow the current field_22789 and
        // field_22790 without needing a rebuild.
        calculateLayout();
        renderDarkGradientBackground(graphics);
        graphics.method_27534(this.field_22793, class_2561.method_43470("SKIN SELECTION"), this.field_22789 / 2, 25, TEXT_COLOR);
        graphics.method_51738(this.field_22789 / 2 - 100, this.field_22789 / 2 + 100, 42, ACCENT_COLOR);
        renderLeftPanel(graphics, mouseX, mouseY, delta);
        renderCenterPanel(graphics, mouseX, mouseY, delta);
        renderRightPanel(graphics, mouseX, mouseY, delta);
        // Colour is chosen by wording: a lowercased message containing "failed", "error" or "not
        // found" is red, anything else green. "✗ Download failed" and "Skin file not found: …"
        // come out red, while "No players found" and "Skin system disabled" stay green.
        if (!statusMessage.getString().isEmpty()) {
            int color = statusMessage.getString().toLowerCase().matches(".*(failed|error|not found).*") ?
                    0xFFFF6B6B : 0xFF4CD964;
            graphics.method_27534(this.field_22793, statusMessage, this.field_22789 / 2, this.field_22790 - 25, color);
        }
        // Called after the panels, so the panels lie beneath whatever it draws.
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    /**
     * Centres a fixed 640-pixel row (200 + 180 + 220 plus two 20-pixel gaps): on a width of 854,
     * startX is (854 - 640) / 2 = 107. All three panels start at y 60 and end 20 pixels above the
     * bottom. A width under 640 gives a negative startX.
     */
    private void calculateLayout() {
        int padding = 16;
        int panelSpacing = 20;
        leftPanelWidth = 200;
        centerPanelWidth = 180;
        rightPanelWidth = 220;
        int totalWidth = leftPanelWidth + centerPanelWidth + rightPanelWidth + (panelSpacing * 2);
        int startX = (this.field_22789 - totalWidth) / 2;
        leftPanelX = startX;
        leftPanelY = 60;
        leftPanelHeight = this.field_22790 - 80;
        centerPanelX = leftPanelX + leftPanelWidth + panelSpacing;
        centerPanelY = 60;
        centerPanelHeight = this.field_22790 - 80;
        rightPanelX = centerPanelX + centerPanelWidth + panelSpacing;
        rightPanelY = 60;
        rightPanelHeight = this.field_22790 - 80;
    }

    private void renderDarkGradientBackground(class_332 graphics) {
        graphics.method_25296(0, 0, this.field_22789, this.field_22790, BACKGROUND_TOP, BACKGROUND_BOTTOM);
    }

    /**
     * Draws only the frame, title and rule; the controls inside are widgets placed by method_25426
     * at leftPanelX + 20.
     */
    private void renderLeftPanel(class_332 graphics, int mouseX, int mouseY, float delta) {
        renderRoundedPanel(graphics, leftPanelX, leftPanelY, leftPanelWidth, leftPanelHeight, CARD_COLOR);
        graphics.method_51433(this.field_22793, "CONTROLS", leftPanelX + 20, leftPanelY + 20, ACCENT_COLOR, false);
        graphics.method_51738(leftPanelX + 20, leftPanelX + leftPanelWidth - 20, leftPanelY + 35, BORDER_COLOR);
    }

    private void renderCenterPanel(class_332 graphics, int mouseX, int mouseY, float delta) {
        renderRoundedPanel(graphics, centerPanelX, centerPanelY, centerPanelWidth, centerPanelHeight, CARD_COLOR);
        graphics.method_25300(this.field_22793, "PREVIEW", centerPanelX + centerPanelWidth / 2, centerPanelY + 20, ACCENT_COLOR);
        graphics.method_51738(centerPanelX + 20, centerPanelX + centerPanelWidth - 20, centerPanelY + 35, BORDER_COLOR);
        // Centres the preview: (180 - 120) / 2 puts it 30 pixels in from the centre panel's left
        // edge, with a darker backing card 8 pixels larger on every side.
        int previewX = centerPanelX + (centerPanelWidth - PREVIEW_SIZE) / 2;
        int previewY = centerPanelY + 60;
        renderRoundedPanel(graphics, previewX - 8, previewY - 8, PREVIEW_SIZE + 16, PREVIEW_SIZE + 16, CARD_COLOR_DARK);
        if (selectedSkin != null) {
            try {
                // Custom skins are passed to loadTextureForPreview on every frame before the
                // loaded check; built-in ones skip that call.
                if (!selectedSkin.method_12836().equals("minecraft")) {
                    SkinManager.loadTextureForPreview(selectedSkin);
                }
                if (SkinManager.isTextureLoaded(selectedSkin)) {
                    graphics.method_25294(previewX, previewY, previewX + PREVIEW_SIZE, previewY + PREVIEW_SIZE, 0xFF2D2D2D);
                    graphics.method_25290(
                            class_10799.field_56883,
                            selectedSkin,
                            previewX, previewY,
                            0.0F, 0.0F,
                            PREVIEW_SIZE, PREVIEW_SIZE,
                            64, 64
                    );
                    drawOutline(graphics, previewX, previewY, PREVIEW_SIZE, PREVIEW_SIZE, BORDER_ACCENT);
                } else {
                    graphics.method_25300(this.field_22793, "Loading...", centerPanelX + centerPanelWidth / 2, previewY + PREVIEW_SIZE / 2 - 4, TEXT_SECONDARY);
                }
            } catch (Exception e) {
                graphics.method_25300(this.field_22793, "Preview Error", centerPanelX + centerPanelWidth / 2, previewY + PREVIEW_SIZE / 2 - 4, 0xFFFF6B6B);
            }
            // Name and Default/Custom label are drawn after the try block, so they still appear
            // while the texture is loading or has failed.
            String skinName = getSkinDisplayName(selectedSkin);
            graphics.method_25300(this.field_22793, skinName, centerPanelX + centerPanelWidth / 2, previewY + PREVIEW_SIZE + 25, TEXT_COLOR);
            String skinType = selectedSkin.method_12836().equals("minecraft") ? "Default" : "Custom";
            int typeColor = selectedSkin.method_12836().equals("minecraft") ? TEXT_SECONDARY : ACCENT_COLOR;
            graphics.method_25300(this.field_22793, skinType, centerPanelX + centerPanelWidth / 2, previewY + PREVIEW_SIZE + 40, typeColor);
        } else {
            graphics.method_25300(this.field_22793, "No Skin Selected", centerPanelX + centerPanelWidth / 2, previewY + PREVIEW_SIZE / 2 - 4, TEXT_SECONDARY);
        }
    }

    /**
     * Draws four 1-pixel strips inside the box's own bounds. For a 120×120 box at y 100, the top
     * strip covers y 100–101 and the bottom strip y 219–220, so the outline never enlarges the
     * box.
     */
    private void drawOutline(class_332 graphics, int x, int y, int width, int height, int color) {
        graphics.method_25294(x, y, x + width, y + 1, color);
        graphics.method_25294(x, y + height - 1, x + width, y + height, color);
        graphics.method_25294(x, y, x + 1, y + height, color);
        graphics.method_25294(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * With no results it draws only the placeholder and returns early, which also leaves
     * hoveredEntry at whatever the last list frame set.
     */
    private void renderRightPanel(class_332 graphics, int mouseX, int mouseY, float delta) {
        if (searchResults.isEmpty()) {
            renderRoundedPanel(graphics, rightPanelX, rightPanelY, rightPanelWidth, rightPanelHeight, CARD_COLOR);
            graphics.method_25300(this.field_22793, "SEARCH RESULTS", rightPanelX + rightPanelWidth / 2, rightPanelY + 20, ACCENT_COLOR);
            graphics.method_51738(rightPanelX + 20, rightPanelX + rightPanelWidth - 20, rightPanelY + 35, BORDER_COLOR);
            graphics.method_25300(this.field_22793, "No results yet", rightPanelX + rightPanelWidth / 2, rightPanelY + rightPanelHeight / 2 - 20, TEXT_SECONDARY);
            graphics.method_25300(this.field_22793, "Search for players above", rightPanelX + rightPanelWidth / 2, rightPanelY + rightPanelHeight / 2, TEXT_SECONDARY);
            return;
        }
        renderRoundedPanel(graphics, rightPanelX, rightPanelY, rightPanelWidth, rightPanelHeight, CARD_COLOR);
        graphics.method_51433(this.field_22793, "SEARCH RESULTS", rightPanelX + 20, rightPanelY + 20, ACCENT_COLOR, false);
        String resultCount = searchResults.size() + " found";
        // Right-aligns the count by subtracting its measured width from the panel's inner right
        // edge.
        graphics.method_51433(this.field_22793, resultCount, rightPanelX + rightPanelWidth - 20 - this.field_22793.method_1727(resultCount), rightPanelY + 20, TEXT_SECONDARY, false);
        graphics.method_51738(rightPanelX + 20, rightPanelX + rightPanelWidth - 20, rightPanelY + 35, BORDER_COLOR);
        int contentY = rightPanelY + 50;
        int contentHeight = rightPanelHeight - 70;
        // Each row takes 28 pixels, but only 24 are filled and hoverable; the 4-pixel gap below a
        // row selects nothing.
        int entryHeight = 28;
        graphics.method_25294(rightPanelX + 10, contentY, rightPanelX + rightPanelWidth - 10, contentY + contentHeight, HOVER_COLOR);
        // Cleared on each list frame and set again only for a visible row under the cursor, so a
        // click acts on the row that was hovered when the frame was last drawn.
        hoveredEntry = null;
        // Draws at most RESULTS_PER_PAGE rows starting at scrollOffset: with 8 results and offset
        // 2, indices 2 through 7 are shown at slots 0 through 5.
        for (int i = scrollOffset; i < Math.min(scrollOffset + RESULTS_PER_PAGE, searchResults.size()); i++) {
            SkinEntry entry = searchResults.get(i);
            int entryY = contentY + ((i - scrollOffset) * entryHeight);
            boolean isHovered = mouseX >= rightPanelX + 10 && mouseX <= rightPanelX + rightPanelWidth - 10 &&
                    mouseY >= entryY && mouseY < entryY + entryHeight - 4;
            int bgColor = isHovered ? HOVER_COLOR : 0x00FFFFFF;
            graphics.method_25294(rightPanelX + 10, entryY, rightPanelX + rightPanelWidth - 10, entryY + entryHeight - 4, bgColor);
            graphics.method_51433(this.field_22793, entry.playerName, rightPanelX + 15, entryY + 8, TEXT_COLOR, false);
            if (isHovered) {
                String downloadText = "→";
                int textWidth = this.field_22793.method_1727(downloadText);
                graphics.method_51433(this.field_22793, downloadText, rightPanelX + rightPanelWidth - 20 - textWidth, entryY + 8, ACCENT_COLOR, false);
                hoveredEntry = entry;
            }
        }
        if (searchResults.size() > RESULTS_PER_PAGE) {
            // Offsets move one row at a time, so the page shown is the page of the bottom row. With
            // 14 results there are 3 pages, offset 0 reads "1/3", offset 1 "2/3" and the last
            // offset, 8, "3/3".
            int totalPages = (int) Math.ceil((double) searchResults.size() / RESULTS_PER_PAGE);
            int currentPage = ((scrollOffset + RESULTS_PER_PAGE - 1) / RESULTS_PER_PAGE) + 1;
            String pageText = currentPage + "/" + totalPages;
            graphics.method_51433(this.field_22793, pageText, rightPanelX + rightPanelWidth - 20 - this.field_22793.method_1727(pageText), rightPanelY + rightPanelHeight - 20, TEXT_SECONDARY, false);
        }
    }

    /**
     * Despite the name, corners stay square. It fills the box, outlines it in BORDER_COLOR, then
     * adds 2-pixel translucent strips just outside the bottom and right edges, inset 2 pixels from
     * the corners, as a shadow.
     */
    private void renderRoundedPanel(class_332 graphics, int x, int y, int width, int height, int color) {
        graphics.method_25294(x, y, x + width, y + height, color);
        drawOutline(graphics, x, y, width, height, BORDER_COLOR);
        graphics.method_25294(x + 2, y + height, x + width - 2, y + height + 2, 0x22000000);
        graphics.method_25294(x + width, y + 2, x + width + 2, y + height - 2, 0x22000000);
    }

    @Override
    protected void method_25426() {
        // Must run first: every widget position below reads the panel fields, and on the first
        // call no frame has drawn yet to set them.
        calculateLayout();
        this.method_37067();
        int currentY = leftPanelY + 50;
        // The toggle's callback updates the static flag and SkinManager, recomputes the Apply
        // button, and shows or clears the disabled notice.
        this.method_37063(new ToggleSwitch(leftPanelX + 20, currentY, ELEMENT_WIDTH, ELEMENT_HEIGHT, "Skin System", skinEnabled, val -> {
            skinEnabled = val;
            SkinManager.setEnabled(val);
            updateApplyButtonState();
            statusMessage = val ? class_2561.method_43473() : class_2561.method_43470("Skin system disabled");
        }));
        currentY += ELEMENT_HEIGHT + SECTION_SPACING;
        // Read from the old box before it is replaced, so a rebuild after a search keeps the typed
        // name.
        String query = searchBox != null ? searchBox.method_1882() : "";
        searchBox = new ModernEditBox(this.field_22793, leftPanelX + 20, currentY, 110, ELEMENT_HEIGHT);
        searchBox.method_47404(class_2561.method_43470("Player name..."));
        searchBox.method_1880(16);
        searchBox.method_1852(query);
        // Re-evaluates the Apply button whenever the callback passed to method_1863 fires.
        searchBox.method_1863(text -> updateApplyButtonState());
        this.method_37063(searchBox);
        // The 110-pixel box ends at leftPanelX + 130; this 40-pixel button starts at leftPanelX +
        // 135, leaving a 5-pixel gap, and ends at leftPanelX + 175.
        searchButton = new ModernButton(class_2561.method_43470("🔍"), button -> searchPlayerSkin())
                .setPos(leftPanelX + 20 + ELEMENT_WIDTH - 45, currentY).size(40, ELEMENT_HEIGHT);
        this.method_37063(searchButton);
        currentY += ELEMENT_HEIGHT + SECTION_SPACING;
        browseSkinsButton = new ModernButton(class_2561.method_43470("Popular Skins"), button -> browsePopularSkins())
                .setPos(leftPanelX + 20, currentY).size(ELEMENT_WIDTH, ELEMENT_HEIGHT);
        this.method_37063(browseSkinsButton);
        currentY += ELEMENT_HEIGHT + SECTION_SPACING;
        applyButton = new ModernButton(class_2561.method_43470("Apply Skin"), button -> applySelectedSkin())
                .setPos(leftPanelX + 20, currentY).size(ELEMENT_WIDTH, ELEMENT_HEIGHT);
        // Starts disabled; updateApplyButtonState at the end of this method decides the real
        // state.
        applyButton.field_22763 = false;
        this.method_37063(applyButton);
        currentY += ELEMENT_HEIGHT + SECTION_SPACING;
        resetButton = new ModernButton(class_2561.method_43470("Reset to Default"), button -> resetToDefault())
                .setPos(leftPanelX + 20, currentY).size(ELEMENT_WIDTH, ELEMENT_HEIGHT);
        this.method_37063(resetButton);
        currentY += ELEMENT_HEIGHT + 24;
        // Anchored to the panel's bottom edge rather than to currentY, so it stays at the bottom
        // whatever the window height.
        backButton = new ModernButton(class_2561.method_43470("← Back"), button -> this.field_22787.method_1507(parent))
                .setPos(leftPanelX + 20, leftPanelY + leftPanelHeight - 35).size(ELEMENT_WIDTH, ELEMENT_HEIGHT);
        this.method_37063(backButton);
        // Arrow buttons are added only when results overflow one page, which is why finishing a
        // search rebuilds the widgets.
        if (!searchResults.isEmpty() && searchResults.size() > RESULTS_PER_PAGE) {
            this.method_37063(new ModernButton(class_2561.method_43470("↑"), button -> {
                if (scrollOffset > 0) scrollOffset--;
            }).setPos(rightPanelX + rightPanelWidth - 30, rightPanelY + rightPanelHeight - 60).size(24, 20));
            this.method_37063(new ModernButton(class_2561.method_43470("↓"), button -> {
                // The upper bound matches the scroll handler's: with 14 results the offset stops
                // at 8.
                if (scrollOffset < Math.max(0, searchResults.size() - RESULTS_PER_PAGE)) scrollOffset++;
            }).setPos(rightPanelX + rightPanelWidth - 30, rightPanelY + rightPanelHeight - 35).size(24, 20));
        }
        updateApplyButtonState();
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();

        // Only a left click (button 0) over a hovered result is handled here, and it is consumed;
        // every other click goes to super.
        if (button == 0 && hoveredEntry != null) {
            if (isMobileEnvironment()) {
                selectSkinFromSearchMobile(hoveredEntry);
            } else {
                selectSkinFromSearch(hoveredEntry);
            }
            return true;
        }

        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Bounds are inclusive on all four edges of the right panel.
        if (mouseX >= rightPanelX && mouseX <= rightPanelX + rightPanelWidth &&
                mouseY >= rightPanelY && mouseY <= rightPanelY + rightPanelHeight) {
            // Scrolling up (positive scrollY) moves toward the first result. True is returned only
            // when the offset actually changed; at either limit the event falls through to super
            // even inside the panel.
            if (scrollY > 0 && scrollOffset > 0) {
                scrollOffset--;
                return true;
            } else if (scrollY < 0 && scrollOffset < Math.max(0, searchResults.size() - RESULTS_PER_PAGE)) {
                scrollOffset++;
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * The null check covers calls made before method_25426 has created applyButton. The button is
     * enabled when the skin system is on, a player is present, and the selection is either the
     * default or has a file SkinManager can find. The label is "Apply Default" only for the exact
     * default location: a downloaded skin whose file is missing stays disabled and reads "Apply
     * Skin".
     */
    private void updateApplyButtonState() {
        if (applyButton != null) {
            boolean isDefault = selectedSkin != null && selectedSkin.equals(getDefaultSkinLocation());
            boolean skinExists = selectedSkin != null &&
                    (selectedSkin.method_12836().equals("minecraft") || SkinManager.skinFileExists(selectedSkin));
            boolean canApply = skinEnabled && skinExists && class_310.method_1551().field_1724 != null;
            applyButton.field_22763 = canApply;
            if (canApply && !isDefault) {
                applyButton.method_25355(class_2561.method_43470("Apply Skin"));
            } else if (isDefault) {
                applyButton.method_25355(class_2561.method_43470("Apply Default"));
            } else {
                applyButton.method_25355(class_2561.method_43470("Apply Skin"));
            }
        }
    }

    /**
     * Clears the player's skin in SkinManager straight away, without waiting for Apply, and moves
     * the selection back to the default.
     */
    private void resetToDefault() {
        selectedSkin = getDefaultSkinLocation();
        if (class_310.method_1551().field_1724 != null) {
            SkinManager.removeSkin(class_310.method_1551().field_1724.method_5667());
        }
        statusMessage = class_2561.method_43470("✓ Reset to default skin");
        updateApplyButtonState();
    }

    /**
     * A blank or whitespace-only name sets a prompt and starts no thread.
     */
    private void searchPlayerSkin() {
        String playerName = searchBox.method_1882().trim();
        if (playerName.isEmpty()) {
            statusMessage = class_2561.method_43470("Enter a player name");
            return;
        }
        statusMessage = class_2561.method_43470("Searching...");
        // Both fetch buttons are disabled until the worker reports back; the success and failure
        // paths each re-enable them.
        searchButton.field_22763 = false;
        browseSkinsButton.field_22763 = false;
        new Thread(() -> {
            try {
                List<SkinEntry> results = SkinAPI.searchNameMC(playerName);
                // The worker thread only calls SkinAPI; every change to the screen's fields
                // happens inside the runnable given to field_22787.execute.
                this.field_22787.execute(() -> {
                    searchResults = results;
                    scrollOffset = 0;
                    if (results.isEmpty()) {
                        statusMessage = class_2561.method_43470("No players found");
                    } else {
                        statusMessage = class_2561.method_43470("Found " + results.size() + " players");
                    }
                    searchButton.field_22763 = true;
                    browseSkinsButton.field_22763 = true;
                    // Rebuilds the widgets so the scroll arrows match the new result count; the
                    // typed query is carried over at the start of method_25426.
                    this.method_25426();
                });
            } catch (Exception e) {
                // On failure the previous results and scroll position are kept, and no rebuild
                // happens.
                this.field_22787.execute(() -> {
                    statusMessage = class_2561.method_43470("Search failed");
                    Feather_remake.LOGGER.error("Failed to search NameMC", e);
                    searchButton.field_22763 = true;
                    browseSkinsButton.field_22763 = true;
                });
            }
        }).start();
    }

    /**
     * Follows the same pattern as searchPlayerSkin, with no query and SkinAPI's popular list as
     * the source.
     */
    private void browsePopularSkins() {
        statusMessage = class_2561.method_43470("Loading popular skins...");
        browseSkinsButton.field_22763 = false;
        searchButton.field_22763 = false;
        new Thread(() -> {
            try {
                List<SkinEntry> results = SkinAPI.getNameMCPopularSkins();
                this.field_22787.execute(() -> {
                    searchResults = results;
                    scrollOffset = 0;
                    if (results.isEmpty()) {
                        statusMessage = class_2561.method_43470("No skins found");
                    } else {
                        statusMessage = class_2561.method_43470("Loaded popular skins");
                    }
                    browseSkinsButton.field_22763 = true;
                    searchButton.field_22763 = true;
                    this.method_25426();
                });
            } catch (Exception e) {
                this.field_22787.execute(() -> {
                    statusMessage = class_2561.method_43470("Failed to load skins");
                    Feather_remake.LOGGER.error("Failed to load popular skins", e);
                    browseSkinsButton.field_22763 = true;
                    searchButton.field_22763 = true;
                });
            }
        }).start();
    }

    /**
     * Each click starts its own download thread and disables nothing, so if several finish, the
     * last callback to run sets selectedSkin.
     */
    private void selectSkinFromSearch(SkinEntry entry) {
        statusMessage = class_2561.method_43470("Downloading " + entry.playerName + "...");
        new Thread(() -> {
            try {
                boolean success = SkinAPI.downloadPlayerSkin(entry);
                this.field_22787.execute(() -> {
                    if (success) {
                        selectedSkin = SkinManager.createDownloadedSkinLocation(entry.playerName);
                        statusMessage = class_2561.method_43470("✓ " + entry.playerName + "'s skin ready");
                        updateApplyButtonState();
                    } else {
                        statusMessage = class_2561.method_43470("✗ Download failed");
                    }
                });
            } catch (Exception e) {
                this.field_22787.execute(() -> {
                    statusMessage = class_2561.method_43470("✗ Download error");
                    Feather_remake.LOGGER.error("Failed to select skin", e);
                });
            }
        }).start();
    }

    /**
     * Custom skins must have a file on disk and a texture that loads before setSkin is called; the
     * default skin skips both checks. Both failure messages contain "not found" or "Failed", so
     * the status line shows them in red.
     */
    private void applySelectedSkin() {
        if (selectedSkin != null && class_310.method_1551().field_1724 != null) {
            if (!selectedSkin.method_12836().equals("minecraft")) {
                if (!SkinManager.skinFileExists(selectedSkin)) {
                    statusMessage = class_2561.method_43470("Skin file not found: " + selectedSkin);
                    return;
                }
                if (!SkinManager.loadTextureForPreview(selectedSkin)) {
                    statusMessage = class_2561.method_43470("Failed to load skin texture: " + selectedSkin);
                    return;
                }
            }
            try {
                SkinManager.setSkin(class_310.method_1551().field_1724.method_5667(), selectedSkin);
                statusMessage = class_2561.method_43470("✓ Skin applied successfully!");
                Feather_remake.LOGGER.info("Applied skin: {}", selectedSkin);
            } catch (Exception e) {
                statusMessage = class_2561.method_43470("✗ Failed to apply skin: " + e.getMessage());
                Feather_remake.LOGGER.error("Failed to apply skin", e);
            }
        } else {
            statusMessage = class_2561.method_43470("No skin selected or player not available");
        }
    }

    @Override
    public void method_29638(List<Path> paths) {
        paths.forEach(path -> handleDroppedFile(path.toFile()));
    }

    public void handleDroppedFile(File file) {
        // The extension check is case-insensitive, so "SKIN.PNG" is accepted.
        if (!file.getName().toLowerCase().endsWith(".png")) {
            this.statusMessage = class_2561.method_43470("Please drop a PNG file.");
            return;
        }
        try {
            if (file.length() == 0) {
                this.statusMessage = class_2561.method_43470("File is empty or corrupted.");
                return;
            }
            // The name comes from the current time in milliseconds, and REPLACE_EXISTING lets the
            // copy overwrite a file already at that name.
            String fileName = "custom_" + System.currentTimeMillis() + ".png";
            // createCustomSkinLocation is called twice with the same fileName: once here to find
            // the destination file and again after the copy to build the selection.
            File destinationFile = SkinManager.getSkinFile(SkinManager.createCustomSkinLocation(fileName));
            if (destinationFile == null) {
                this.statusMessage = class_2561.method_43470("Failed to determine destination path.");
                return;
            }
            // Creates any missing parent folders before copying.
            destinationFile.getParentFile().mkdirs();
            Files.copy(file.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            this.selectedSkin = SkinManager.createCustomSkinLocation(fileName);
            this.statusMessage = class_2561.method_43470("✓ Custom skin loaded - Click Apply to use.");
            updateApplyButtonState();
            Feather_remake.LOGGER.info("Loaded custom skin from: {} to: {}", file.getAbsolutePath(), destinationFile.getAbsolutePath());
        } catch (Exception e) {
            this.statusMessage = class_2561.method_43470("✗ Error loading skin: " + e.getMessage());
            Feather_remake.LOGGER.error("Failed to load dropped skin", e);
        }
    }

    // Detects Android/iOS launchers from the OS name
    private boolean isMobileEnvironment() {
        try {
            // The "" default means a missing property gives an empty name rather than null; any
            // exception while reading it counts as not mobile.
            String osName = System.getProperty("os.name", "").toLowerCase();
            return osName.contains("android") || osName.contains("ios");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The same outcome as selectSkinFromSearch, reached through SkinAPI's async download instead
     * of a new thread; the result is still applied through field_22787.execute.
     */
    private void selectSkinFromSearchMobile(SkinEntry entry) {
        statusMessage = class_2561.method_43470("Mobile: Downloading " + entry.playerName + "...");
        SkinAPI.downloadPlayerSkinAsync(entry)
                .thenAccept(success -> {
                    this.field_22787.execute(() -> {
                        if (success) {
                            selectedSkin = SkinManager.createDownloadedSkinLocation(entry.playerName);
                            statusMessage = class_2561.method_43470("✓ Downloaded " + entry.playerName + "'s skin");
                            updateApplyButtonState();
                        } else {
                            statusMessage = class_2561.method_43470("✗ Mobile download failed - check connection");
                        }
                    });
                });
    }

    private String getSkinDisplayName(class_2960 skin) {
        return SkinManager.getSkinName(skin);
    }

    /**
     * Built at zero position and size, then placed through the chained setPos and size calls, each
     * of which returns this.
     */
    private class ModernButton extends class_4185 {
        public ModernButton(class_2561 message, class_4185.class_4241 onPress) {
            super(0, 0, 0, 0, message, onPress, class_4185.field_40754);
        }

        public ModernButton setPos(int x, int y) {
            this.method_46421(x);
            this.method_46419(y);
            return this;
        }

        public ModernButton size(int width, int height) {
            this.method_25358(width);
            this.method_53533(height);
            return this;
        }

        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            // field_22763 picks between the accent and ACCENT_DISABLED colours, and method_25367
            // picks the hover shade. TEXT_COLOR and TEXT_DISABLED hold equal values, so only the
            // fill and outline show the disabled state.
            int bgColor = this.field_22763 ?
                    (this.method_25367() ? ACCENT_HOVER : ACCENT_COLOR) : ACCENT_DISABLED;
            int textColor = this.field_22763 ? TEXT_COLOR : TEXT_DISABLED;
            int borderColor = this.field_22763 ?
                    (this.method_25367() ? ACCENT_HOVER : ACCENT_COLOR) : ACCENT_DISABLED;
            graphics.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, bgColor);
            drawOutline(graphics, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, borderColor);
            // Text is centred vertically with an assumed 8-pixel line height: a 24-pixel button
            // places it at y + 8.
            graphics.method_27534(class_310.method_1551().field_1772, this.method_25369(), this.method_46426() + this.field_22758 / 2, this.method_46427() + (this.field_22759 - 8) / 2, textColor);
        }
    }

    /**
     * Draws its own dark fill and an outline that turns to ACCENT_COLOR when method_25370 is true,
     * then lets the base class draw on top.
     */
    private class ModernEditBox extends class_342 {
        public ModernEditBox(class_327 font, int x, int y, int width, int height) {
            super(font, x, y, width, height, class_2561.method_43473());
        }

        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            graphics.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.field_22758, this.method_46427() + this.field_22759, 0xFF222222);
            int borderColor = this.method_25370() ? ACCENT_COLOR : BORDER_COLOR;
            drawOutline(graphics, this.method_46426(), this.method_46427(), this.field_22758, this.field_22759, borderColor);
            // The base drawing is bracketed by method_44379, given a rectangle inset 4 pixels on
            // the left and right, and method_44380; the two calls must stay paired around super.
            graphics.method_44379(this.method_46426() + 4, this.method_46427(), this.method_46426() + this.field_22758 - 4, this.method_46427() + this.field_22759);
            super.method_48579(graphics, mouseX, mouseY, delta);
            graphics.method_44380();
        }
    }

    /**
     * A 12-pixel-high button with an empty press action and field_22763 set to false, drawn only
     * as centred TEXT_SECONDARY text.
     */
    private class InfoTextWidget extends class_4185 {
        public InfoTextWidget(class_2561 message, int x, int y, int width) {
            super(x, y, width, 12, message, button -> {}, class_4185.field_40754);
            this.field_22763 = false;
        }

        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            graphics.method_27534(SkinSelectionScreen.this.field_22793, this.method_25369(), this.method_46426() + this.field_22758 / 2, this.method_46427(), TEXT_SECONDARY);
        }
    }

    /**
     * Pairs a player name with a uuid. playerName is shown in the result rows and passed to
     * createDownloadedSkinLocation, while the whole entry is passed to SkinAPI for download.
     */
    public static class SkinEntry {
        public final String playerName;
        public final String uuid;

        public SkinEntry(String playerName, String uuid) {
            this.playerName = playerName;
            this.uuid = uuid;
        }
    }
}
