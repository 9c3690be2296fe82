/*
 * Draws a small box showing the name and whole-number health of the living entity under the
 * crosshair, and in editor mode also draws the editor frame through HudEditorOverlay. The
 * position, size, colour and background fields set through the HudElement setters are read on
 * every render call. Clicks go to HudEditorOverlay.handleClick, and of its callbacks only the
 * disable one changes anything here.
 */
package org.alrolin.feather_remake.client.util;

import java.awt.Color;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.hudmanage.HudEditorOverlay;
import org.alrolin.feather_remake.client.hudmanage.HudElement;

public class TargetHealthHud implements HudElement {
    private int x = 10, y = 5;
    private int width = 100, height = 20;
    private boolean enabled = true;
    private boolean visible = true;
    private boolean background = true;
    private int color = 0xFFFFFFFF;
    private boolean rgbMode = false;

    private static final class_2960 RESIZE_HANDLE = class_2960.method_60655("feather_remake", "textures/gui/mods/remove.png");

    @Override
    public void render(class_332 graphics, float tickDelta, double mouseX, double mouseY) {
        // Passing false means this per-frame path never draws the editor frame.
        render(graphics, false, mouseX, mouseY);
    }

    @Override
    public void render(class_332 graphics, boolean editing, double mouseX, double mouseY) {
        if (!enabled) return;

        class_310 mc = class_310.method_1551();
        // Nothing but the editor frame is drawn unless the crosshair is on a living entity.
        if (mc.field_1765 instanceof class_3966 entityResult) {
            if (entityResult.method_17782() instanceof class_1309 entity) {
                float health = entity.method_6032();
                String name = entity.method_5477().getString();

                // 9 is the font line height
                setSize(width, 9 * 2 + 6);

                // The fill uses the height just set, and 0x88 gives a partly transparent black.
                if (background) graphics.method_25294(x, y, x + width, y + height, 0x88000000);

                int drawColor = rgbMode ? getRgbColor() : color;
                graphics.method_51433(mc.field_1772, name, x + 3, y + 3, drawColor, false);
                // The cast drops the fraction, so 7.5 health shows as 7.
                graphics.method_51433(mc.field_1772, "❤ " + (int) health, x + 3, y + 9 + 5, drawColor, false);
            }
        }
        // The editor frame is drawn with or without a target, so the element can be found there.
        if (editing) {
            HudEditorOverlay.renderEditing(graphics, mc.field_1772, x, y, width, height, mouseX, mouseY, "[ HEALTH HUD ]");
        }
    }

    private int getRgbColor() {
        // The integer remainder makes the hue repeat every 3000 ms; for example, 1500 ms into a
        // cycle gives hue 0.5.
        float hue = System.currentTimeMillis() % 3000 / 3000f;
        // The OR forces the alpha byte to 0xFF, so the colour is opaque.
        return Color.HSBtoRGB(hue, 1f, 1f) | 0xFF000000;
    }

    @Override
    public void tick() {}

    @Override public void setPosition(int x, int y) { this.x = x; this.y = y; }
    @Override public void setSize(int w, int h) { this.width = w; this.height = h; }
    @Override public boolean isEnabled() { return enabled; }
    @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }
    @Override public String getName() { return "Target Health"; }
    @Override public class_2960 getIcon() { return class_2960.method_60655("feather_remake", "textures/icons/heal.png"); }
    @Override public void setColor(int color) { this.color = color; }
    @Override public int getColor() { return color; }
    @Override public void setBackground(boolean enabled) { this.background = enabled; }
    @Override public boolean hasBackground() { return background; }
    @Override public void setRgbMode(boolean enabled) { this.rgbMode = enabled; }
    @Override public boolean isRgbMode() { return rgbMode; }

    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }

    @Override
    public boolean isHovered(double mx, double my) {
        // Both edges count as inside, so the hit area is width + 1 by height + 1 pixels.
        return mx >= x && mx <= x + width && my >= y && my <= y + height;
    }

    @Override
    public boolean mouseClicked(double mx, double my, int button) {
        // The disable callback reaches back to this element through TargetHealthHud.this, while
        // the config and resize callbacks do nothing.
        return HudEditorOverlay.handleClick(mx, my, button, x, y, width, height,
                new HudEditorOverlay.HudEditorCallbacks() {
                    @Override public void onDisable() { TargetHealthHud.this.setEnabled(false); }
                    @Override public void onOpenConfig() { }
                    @Override public void onResizeStart() { }
                });
    }

    @Override public boolean isResizing(double mx, double my) { return false; }

    @Override
    public class_437 getConfigScreen(class_437 parent) { return null; }

    @Override
    public void init() {}
}
