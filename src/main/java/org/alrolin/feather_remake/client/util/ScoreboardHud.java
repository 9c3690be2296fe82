/*
 * Draws the title of the sidebar objective inside a scalable box, with an outline and a red resize
 * handle in edit mode. Drag and resize state lives here: startDragging or startResizing records
 * the anchor, each render then moves or resizes the box from the client's current mouse position,
 * and stopDragging or stopResizing ends it. Scale follows the resized box relative to a 160 by 150
 * default. It applies to the drawn content and to the hit tests, while getWidth and getHeight
 * report the unscaled size.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_8646;

import org.alrolin.feather_remake.client.hudmanage.HudElement;

public class ScoreboardHud implements HudElement {
    // Position par défaut
    private int x = 5;
    private int y = 5;

    // Dimensions par défaut
    private int width = 160;
    private int height = 150;

    // État
    private boolean enabled = true;
    private boolean visible = true;
    private boolean dragging = false;
    private int dragOffsetX, dragOffsetY;
    private boolean resizing = false;
    private int resizeStartX, resizeStartY;
    private int resizeStartWidth, resizeStartHeight;

    // Scale
    private float scale = 1.0f;

    public void render(class_332 graphics, float tickDelta) {
        render(graphics, false);
    }

    public void render(class_332 graphics, boolean editing) {
        if (!enabled) return;

        class_310 mc = class_310.method_1551();
        // Without a world there is no scoreboard to read, so nothing is drawn, not even the editor
        // frame.
        if (mc.field_1687 == null) return;

        class_269 scoreboard = mc.field_1687.method_8428();
        class_266 sidebar = scoreboard.method_1189(class_8646.field_45157);
        // Only the editor frame is drawn when no objective is assigned to the sidebar slot.
        if (sidebar == null && !editing) return;

        // Mettre à jour le drag/resize en cours
        if (dragging) {
            // Position and size are refreshed from the live mouse position before drawing, so the
            // box follows the cursor while a drag or resize is active.
            updateDrag(mc.field_1729.method_1603(), mc.field_1729.method_1604());
        }
        if (resizing) {
            updateResize(mc.field_1729.method_1603(), mc.field_1729.method_1604());
        }

        // Appliquer transformations
        graphics.method_51448().pushMatrix(); // push
        // Between the push and the pop, content starts at 0,0 at the box corner and every
        // coordinate is multiplied by scale.
        graphics.method_51448().translate(x, y);
        graphics.method_51448().scale(scale, scale);

        if (sidebar != null) renderCustomScoreboard(graphics, sidebar, scoreboard);

        graphics.method_51448().popMatrix(); // pop

        // Outil d’édition
        if (editing) {
            // This runs after the pop in screen pixels, so it applies scale itself. Width 200 at
            // scale 1.25 gives a 250-pixel outline, with an 8-pixel red handle inside its
            // bottom-right corner.
            graphics.method_49601(x, y, (int)(width * scale), (int)(height * scale), 0xFF888888);
            graphics.method_25294(
                    (int)(x + width * scale - 8),
                    (int)(y + height * scale - 8),
                    (int)(x + width * scale),
                    (int)(y + height * scale),
                    0xFFFF0000
            );
        }
    }

    private void renderCustomScoreboard(class_332 graphics, class_266 objective, class_269 scoreboard) {
        // Titre
        String title = objective.method_1114().getString();
        int titleWidth = class_310.method_1551().field_1772.method_1727(title);
        // Centres the title across width units, the box's width inside the scaled pose. For
        // example, width 160 and a title 40 wide gives x = 60.
        int titleX = (width - titleWidth) / 2;
        graphics.method_25303(class_310.method_1551().field_1772, title, titleX, 0, 0xFFFFFFFF);
    }

    @Override
    public void render(class_332 graphics, float partialTicks, double mouseX, double mouseY) {
        render(graphics, false);
    }

    @Override
    public void render(class_332 graphics, boolean editing, double mouseX, double mouseY) {
        render(graphics, editing);
    }

    @Override
    public void tick() {
        if (!enabled) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;

        class_269 scoreboard = mc.field_1687.method_8428();
        class_266 sidebar = scoreboard.method_1189(class_8646.field_45157);
        if (sidebar == null) return;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Clicks are not consumed here; dragging and resizing run only through the start and stop
        // methods below.
        return false;
    }

    // Gestion du drag
    public void startDragging(int mouseX, int mouseY) {
        dragging = true;
        // The offset keeps the grab point under the cursor: x = 5 and a press at mouseX 30 give
        // offset 25, so a later mouseX of 100 puts x at 75.
        dragOffsetX = mouseX - x;
        dragOffsetY = mouseY - y;
    }

    public void stopDragging() { dragging = false; }

    public void updateDrag(double mouseX, double mouseY) {
        x = (int)(mouseX - dragOffsetX);
        y = (int)(mouseY - dragOffsetY);
    }

    // Gestion du resize
    public void startResizing(int mouseX, int mouseY) {
        resizing = true;
        resizeStartX = mouseX;
        resizeStartY = mouseY;
        // Every updateResize measures its delta from this press and this starting size, not from
        // the previous frame.
        resizeStartWidth = width;
        resizeStartHeight = height;
        // Scale drops to 1 at once, so the box is drawn unscaled until the first updateResize
        // recomputes it.
        scale = 1.0f; // Reset scale pendant le resize
    }

    public void stopResizing() { resizing = false; }

    public void updateResize(double mouseX, double mouseY) {
        double deltaX = mouseX - resizeStartX;
        double deltaY = mouseY - resizeStartY;
        // Each side is clamped to at least 50. Starting at 160 by 150 and dragging by 40 and 15
        // gives 200 by 165 and a scale of min(1.25, 1.1) = 1.1. The smallest possible scale is 50
        // / 160 = 0.3125.
        width = Math.max(50, resizeStartWidth + (int)deltaX);
        height = Math.max(50, resizeStartHeight + (int)deltaY);
        // Scale proportionnel à la taille par rapport à la taille par défaut
        scale = Math.min(width / 160f, height / 150f);
    }

    @Override public void setPosition(int x, int y) { this.x = x; this.y = y; }
    /**
     * Sets only the unscaled size; scale keeps its current value.
     */
    @Override public void setSize(int width, int height) { this.width = width; this.height = height; }
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }

    @Override
    public String getName() {
        return "Scoreboard";
    }

    @Override
    public class_2960 getIcon() {
        return class_2960.method_60655("feather_remake", "textures/icons/scoreboard.png");
    }

    private int color = 0xFFFFFFFF; // blanc par défaut

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    /**
     * Ignores its argument, like setBackground; isRgbMode and hasBackground always return false.
     */
    @Override
    public void setRgbMode(boolean enabled) {
    }

    @Override
    public boolean isRgbMode() {
        return false;
    }

    @Override
    public void setBackground(boolean background) {
    }

    @Override
    public boolean hasBackground() {
        return false;
    }

    @Override
    public class_437 getConfigScreen(class_437 parent) {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isHovered(double mouseX, double mouseY) {
        // The hit area uses the scaled extent, matching the outline drawn in edit mode.
        return mouseX >= x && mouseX <= x + width * scale &&
                mouseY >= y && mouseY <= y + height * scale;
    }

    @Override
    public boolean isResizing(double mouseX, double mouseY) {
        // Matches the 8-pixel red handle drawn inside the scaled bottom-right corner.
        return mouseX >= x + width * scale - 8 && mouseX <= x + width * scale &&
                mouseY >= y + height * scale - 8 && mouseY <= y + height * scale;
    }

    // Getters
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    /**
     * getWidth and getHeight return unscaled values; multiply them by this to get the on-screen
     * size.
     */
    public float getScale() { return scale; }
}
