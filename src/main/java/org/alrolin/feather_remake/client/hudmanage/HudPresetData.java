/*
 * Copies an element's size, color, background and RGB flags into public fields for Gson, and
 * applyTo writes those five values back onto an element.
 */
package org.alrolin.feather_remake.client.hudmanage;

public class HudPresetData {
    public int width;
    public int height;
    public int color;
    public boolean background;
    public boolean rgbMode;

    public HudPresetData(HudElement hud) {
        this.width = hud.getWidth();
        this.height = hud.getHeight();
        this.color = hud.getColor();
        this.background = hud.hasBackground();
        this.rgbMode = hud.isRgbMode();
    }

    public void applyTo(HudElement hud) {
        hud.setSize(width, height);
        hud.setColor(color);
        hud.setBackground(background);
        hud.setRgbMode(rgbMode);
    }
}
