/*
 * Copies an element's state through its getters, Gson writes it as indented JSON, and the
 * no-argument constructor plus Gson rebuild it from a file; applyTo then pushes every field back
 * through the element's setters. Elements that keep only some settings ignore the others through
 * the interface defaults.
 */
package org.alrolin.feather_remake.client.hudmanage.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.alrolin.feather_remake.client.hudmanage.HudElement;

/**
 * Saved state of one HUD element. Gson writes these public fields under their own names. Width and
 * height are the size on screen, as getWidth and getHeight report it.
 */
public class HudConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public String id;
    public int x;
    public int y;
    public int width;
    public int height;
    public float scale = 1.0f;
    public boolean enabled = true;
    public boolean visible = true;
    public int color = 0xFFFFFFFF;
    public boolean rgbMode;
    public boolean background = true;
    public int backgroundColor;
    public float backgroundOpacity = 0.5f;
    public boolean border;
    public float textOpacity = 1.0f;
    public boolean textShadow;

    /**
     * Gson builds through this constructor, so a key missing from the file keeps the field's
     * initial value, for example a scale of 1.0.
     */
    public HudConfig() {
    }

    public HudConfig(HudElement hud) {
        this.id = hud.getId();
        this.x = hud.getX();
        this.y = hud.getY();
        this.width = hud.getWidth();
        this.height = hud.getHeight();
        this.scale = hud.getScale();
        this.enabled = hud.isEnabled();
        this.visible = hud.isVisible();
        this.color = hud.getColor();
        this.rgbMode = hud.isRgbMode();
        this.background = hud.hasBackground();
        this.backgroundColor = hud.getBackgroundColor();
        this.backgroundOpacity = hud.getBackgroundOpacity();
        this.border = hud.hasBorder();
        this.textOpacity = hud.getTextOpacity();
        this.textShadow = hud.hasTextShadow();
    }

    /**
     * Scale goes before size, so the size on screen is turned back into the right base size.
     */
    public void applyTo(HudElement hud) {
        hud.setScale(scale);
        hud.setPosition(x, y);
        // A width or height of 0, as in a file without those keys, skips setSize, so the element
        // keeps its current size.
        if (width > 0 && height > 0) {
            hud.setSize(width, height);
        }
        hud.setEnabled(enabled);
        hud.setVisible(visible);
        hud.setColor(color);
        hud.setRgbMode(rgbMode);
        hud.setBackground(background);
        hud.setBackgroundColor(backgroundColor);
        hud.setBackgroundOpacity(backgroundOpacity);
        hud.setBorder(border);
        hud.setTextOpacity(textOpacity);
        hud.setTextShadow(textShadow);
    }

    public void saveToFile(File file) throws IOException {
        File dir = file.getParentFile();
        // The result of mkdirs is not checked; if the directory is still missing, the FileWriter
        // below throws an IOException instead.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(this, writer);
        }
    }

    public static HudConfig loadFromFile(File file) throws IOException {
        try (FileReader reader = new FileReader(file)) {
            // Gson returns null for an empty file, so callers must check for null before applying.
            return GSON.fromJson(reader, HudConfig.class);
        }
    }
}
