/*
 * Draws a translucent box with a pointer icon centred in it, or a white cross when the icon
 * texture isn't loaded, plus an outline, label and corner handle in edit mode. Every render
 * overload ends in render(graphics, editing), and the HudElement overloads ignore their mouse
 * coordinates. Clicks are never consumed. The colour, background and rgb setters discard their
 * input, and the getters return fixed values.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.hudmanage.HudElement;

public class MousePointerHud implements HudElement {

    private int x = 100;
    private int y = 100;
    private int width = 40;
    private int height = 40;
    private boolean enabled = true;
    private boolean visible = true;

    private static final class_2960 POINTER_TEXTURE =
            class_2960.method_60655("feather_remake", "textures/icons/mouse.png");

    // --- render ---
    public void render(class_332 graphics, float tickDelta) {
        render(graphics, false);
    }

    public void render(class_332 graphics, boolean editing) {
        if (!enabled) return;

        class_310 mc = class_310.method_1551();

        // Fond semi-transparent
        graphics.method_25294(x, y, x + width, y + height, 0x66000000);

        // The texture is drawn when the texture manager returns a non-null entry for
        // POINTER_TEXTURE; otherwise the cross fallback below is used.
        if (mc.method_1531().method_4619(POINTER_TEXTURE) != null) {
            // The icon is a centred square half the smaller side: width and height 40 give
            // iconSize 20 and drawX = x + 10.
            int iconSize = Math.min(width, height) / 2;
            int drawX = x + (width - iconSize) / 2;
            int drawY = y + (height - iconSize) / 2;

            // The texture width and height equal iconSize, so the whole image from UV 0,0 is drawn
            // into the iconSize square.
            graphics.method_25290(
                    class_10799.field_56883,
                    POINTER_TEXTURE,
                    drawX,
                    drawY,
                    0f,
                    0f,
                    iconSize,
                    iconSize,
                    iconSize,
                    iconSize
            );
        } else {
            int cx = x + width / 2;
            int cy = y + height / 2;
            // Each cross arm reaches a third of the smaller side each way and is 2 pixels thick.
            // At 40 by 40 the horizontal bar spans cx - 13 to cx + 13.
            int lineLen = Math.min(width, height) / 3;
            graphics.method_25294(cx - lineLen, cy - 1, cx + lineLen, cy + 1, 0xFFFFFFFF);
            graphics.method_25294(cx - 1, cy - lineLen, cx + 1, cy + lineLen, 0xFFFFFFFF);
        }

        if (editing) {
            class_327 font = mc.field_1772;
            graphics.method_49601(x, y, width, height, 0xFFFFFFFF);
            String label = "[ Mouse HUD ]";
            int labelWidth = font.method_1727(label);
            // The label's dark backing sits 12 to 2 pixels above the box and extends 3 pixels past
            // the text on each side. The text is drawn at y - 10, centred on the box.
            graphics.method_25294(x + (width - labelWidth) / 2 - 3,
                    y - 12,
                    x + (width + labelWidth) / 2 + 3,
                    y - 2,
                    0x88000000);
            graphics.method_51433(font, label, x + width / 2 - labelWidth / 2, y - 10, 0xFFFFFFFF, false);

            // The red handle is an 8-pixel square inside the bottom-right corner.
            int handleSize = 8;
            graphics.method_25294(x + width - handleSize, y + height - handleSize,
                    x + width, y + height, 0xFFFF4444);
        }
    }

    @Override
    public void render(class_332 graphics, float partialTicks, double mouseX, double mouseY) {
        render(graphics, false);
    }

    @Override
    public void render(class_332 graphics, boolean editing, double mouseX, double mouseY) {
        render(graphics, editing);
    }

    @Override public void tick() {}

    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }

    @Override public void setPosition(int x, int y) { this.x = x; this.y = y; }
    @Override public void setSize(int width, int height) { this.width = width; this.height = height; }

    @Override public boolean isEnabled() { return enabled; }
    @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }

    @Override public String getName() { return "Mouse Pointer"; }
    @Override public class_2960 getIcon() { return POINTER_TEXTURE; }

    @Override public class_437 getConfigScreen(class_437 parent) { return null; }
    @Override public void init() {}

    // --- Interaction ---
    @Override
    public boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    @Override
    public boolean isResizing(double mouseX, double mouseY) {
        // The grab zone is centred on the bottom-right corner and reaches under 6 pixels on each
        // axis. With the corner at (140, 140), it accepts mouseX and mouseY strictly between 134
        // and 146.
        return Math.abs(mouseX - (x + width)) < 6 && Math.abs(mouseY - (y + height)) < 6;
    }

    // --- Getters ---
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }

    // --- Color / style ---
    @Override public void setColor(int color) {}
    /**
     * Fixed style values: the matching setters ignore their argument, and the getters return
     * white, true and false.
     */
    @Override public int getColor() { return 0xFFFFFFFF; }

    @Override public void setBackground(boolean background) {}
    @Override public boolean hasBackground() { return true; }

    @Override public void setRgbMode(boolean enabled) {}
    @Override public boolean isRgbMode() { return false; }
}
