/*
 * Draws a clock item icon and the in-game time as HH:MM inside a movable box, plus the editor
 * overlay in edit mode. Position, size and style are kept in fields behind the HudElement setters
 * and getters. The float render overload forwards to the editing overload with editing false, so
 * both paths share one drawing routine. Clicks and the editor frame go to HudEditorOverlay, whose
 * callbacks disable the element, open its config screen or set the resizing flag.
 */
package org.alrolin.feather_remake.client.util;

import java.awt.Color;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.hudmanage.HudEditorOverlay;
import org.alrolin.feather_remake.client.hudmanage.HudElement;

public class ClockHud implements HudElement {

    /**
     * Client instance fetched once when the class loads; render reads the player, the world and
     * the font from it.
     */
    private static final class_310 mc = class_310.method_1551();

    private int x = 10, y = 50;
    private int width = 60, height = 16;
    private boolean enabled = true;
    private boolean visible = true;

    private int color = 0xFFFFFFFF;
    private boolean background = true;
    private boolean rgbMode = false;

    private boolean resizing = false;

    @Override
    public void render(class_332 graphics, float partialTicks, double mouseX, double mouseY) {
        render(graphics, false, mouseX, mouseY);
    }

    @Override
    public void render(class_332 graphics, boolean editing, double mouseX, double mouseY) {
        // Returns before drawing anything, editor frame included, when disabled or when no player
        // or world exists, so the time lookup below never sees a null world.
        if (!enabled || mc.field_1724 == null || mc.field_1687 == null) return;

        int drawColor = color;
        // In rainbow mode the hue runs from 0 to 1 every 3000 ms of wall-clock time; at 1500 ms
        // into the cycle the hue is 0.5, and the alpha byte is forced to full opacity.
        if (rgbMode) {
            float hue = (System.currentTimeMillis() % 3000L) / 3000f;
            drawColor = Color.HSBtoRGB(hue, 1f, 1f) | 0xFF000000;
        }

        if (background) {
            graphics.method_25294(x, y, x + width, y + height, 0x88000000);
        }

        // Draw clock icon + text
        class_1799 clockStack = new class_1799(class_1802.field_8557);
        graphics.method_51427(clockStack, x, y);

        // The split makes tick 0 read 06:00. For time 18500, hours = (18 + 6) % 24 = 0 and minutes
        // = 500 * 60 / 1000 = 30, giving 00:30.
        long time = mc.field_1687.method_8532() % 24000L;
        int hours = (int)((time / 1000 + 6) % 24);
        int minutes = (int)(time % 1000 * 60 / 1000);

        String timeText = String.format("%02d:%02d", hours, minutes);
        // The text starts 20 pixels right of the icon's corner and 4 down, in drawColor: the
        // rainbow value when rgbMode is set and color otherwise.
        graphics.method_51433(mc.field_1772, timeText, x + 20, y + 4, drawColor, false);

        if (editing) {
            HudEditorOverlay.renderEditing(graphics, mc.field_1772, x, y, width, height,
                    mouseX, mouseY, "[ CLOCK HUD ]");
        }
    }

    @Override public void tick() {}

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Hit-testing and the button menu live in HudEditorOverlay. The callbacks only change this
        // element's state: they disable it, hand getConfigScreen's result for the current screen
        // to the client, or set the resizing flag.
        return HudEditorOverlay.handleClick(mouseX, mouseY, button, x, y, width, height,
                new HudEditorOverlay.HudEditorCallbacks() {
                    @Override public void onDisable() { setEnabled(false); }
                    @Override public void onOpenConfig() { mc.method_1507(getConfigScreen(mc.field_1755)); }
                    @Override public void onResizeStart() { setResizing(true); }
                });
    }

    // --- Position & Size ---
    @Override public void setPosition(int x, int y) { this.x = x; this.y = y; }
    @Override public void setSize(int width, int height) { this.width = width; this.height = height; }

    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }

    public void setResizing(boolean resizing) { this.resizing = resizing; }
    @Override
    public boolean isResizing(double mouseX, double mouseY) {
        // The grab area is a 12-pixel square just outside the bottom-right corner. With x = 10 and
        // width = 60 it spans mouseX 70 to 82, and y works the same way.
        int size = 12;
        return mouseX >= x + width && mouseX <= x + width + size &&
                mouseY >= y + height && mouseY <= y + height + size;
    }
    @Override public boolean isHovered(double mouseX, double mouseY) {
        // Edges count as inside, so the box accepts width + 1 pixel positions on each axis.
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    // --- Enabled ---
    @Override public boolean isEnabled() { return enabled; }
    @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }

    // --- Color ---
    @Override public void setColor(int color) { this.color = color; }
    @Override public int getColor() { return color; }

    // --- Background ---
    @Override public void setBackground(boolean background) { this.background = background; }
    @Override public boolean hasBackground() { return background; }

    // --- RGB ---
    @Override public void setRgbMode(boolean enabled) { this.rgbMode = enabled; }
    @Override public boolean isRgbMode() { return rgbMode; }

    // --- Metadata ---
    @Override public String getName() { return "Clock"; }
    @Override public class_2960 getIcon() { return class_2960.method_60655("feather_remake", "textures/icons/clock.png"); }
    @Override public class_437 getConfigScreen(class_437 parent) { return null; }
    @Override public void init() {}

    // --- Icon sizes ---
    @Override public int getIconWidth() { return 24; }
    @Override public int getIconHeight() { return 24; }
}
