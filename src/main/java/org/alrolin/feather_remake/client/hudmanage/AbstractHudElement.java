package org.alrolin.feather_remake.client.hudmanage;

import java.awt.Color;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Base of the HUD elements that keep the full style: scale, base size, background, border and
 * text settings. width and height are the base size; on screen the element is the base size times
 * scale. Subclasses draw in render, usually translated to (x, y) and scaled, where drawBackground
 * fills the base size from (0, 0).
 */
public abstract class AbstractHudElement implements HudElement {

    private final String id;
    private final String name;
    private final class_2960 icon;
    private final float defaultScale;
    private int defaultWidth;
    private int defaultHeight;

    protected int x = 10;
    protected int y = 10;
    protected int width;
    protected int height;
    protected float scale;

    protected boolean enabled = true;
    protected boolean visible = true;
    protected int color = 0xFFFFFFFF;
    protected boolean rgbMode = false;

    protected boolean background = true;
    protected int backgroundColor = 0x000000;
    protected float backgroundOpacity = 0.5f;
    protected boolean border = false;
    protected int borderWidth = 1;
    protected int borderColor = 0xFFFFFF;

    protected float textOpacity = 1.0f;
    protected boolean textShadow = true;

    protected boolean resizing = false;

    protected AbstractHudElement(String id, String name, class_2960 icon, int defaultScale) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.defaultScale = defaultScale;
        this.scale = defaultScale;
    }

    @Override
    public void render(class_332 graphics, float partialTicks, double mouseX, double mouseY) {
        render(graphics, false, mouseX, mouseY);
    }

    @Override
    public void tick() {}

    /**
     * Draws the lines centred in the element, one under the other, scaled, over the background,
     * and the editor frame while editing.
     */
    protected void renderText(class_332 graphics, boolean editing, double mouseX, double mouseY, String... lines) {
        class_327 font = class_310.method_1551().field_1772;

        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(x, y);
        graphics.method_51448().scale(scale, scale);

        if (hasBackground()) {
            drawBackground(graphics);
        }

        int lineHeight = font.field_2000 + 1;
        int textY = (height - lines.length * lineHeight) / 2 + 1;
        for (String line : lines) {
            int textX = (width - font.method_1727(line)) / 2;
            graphics.method_51433(font, line, textX, textY, getDrawColor(), textShadow);
            textY += lineHeight;
        }

        graphics.method_51448().popMatrix();

        if (editing) {
            HudEditorOverlay.renderEditing(graphics, font, getX(), getY(), getWidth(), getHeight(),
                    mouseX, mouseY, "[ " + name + " ]");
        }
    }

    /**
     * The text colour, or the RGB cycle (one turn every 3000 ms), with the text opacity as alpha.
     */
    protected int getDrawColor() {
        int base = color;
        if (rgbMode) {
            float hue = (System.currentTimeMillis() % 3000L) / 3000f;
            base = Color.HSBtoRGB(hue, 1f, 1f);
        }
        int alpha = (int) (255 * textOpacity);
        return (base & 0x00FFFFFF) | (alpha << 24);
    }

    /**
     * Fills the base size from (0, 0), so callers draw it translated to (x, y) and scaled.
     */
    protected void drawBackground(class_332 graphics) {
        if (!background) return;

        int alpha = (int) (255 * backgroundOpacity);
        int bgColor = (backgroundColor & 0x00FFFFFF) | (alpha << 24);
        graphics.method_25294(0, 0, width, height, bgColor);

        if (border && borderWidth > 0) {
            drawBorder(graphics);
        }
    }

    protected void drawBorder(class_332 graphics) {
        int borderColorWithAlpha = (borderColor & 0x00FFFFFF) | 0xFF000000;
        graphics.method_25294(0, 0, width, borderWidth, borderColorWithAlpha);
        graphics.method_25294(0, height - borderWidth, width, height, borderColorWithAlpha);
        graphics.method_25294(0, 0, borderWidth, height, borderColorWithAlpha);
        graphics.method_25294(width - borderWidth, 0, width, height, borderColorWithAlpha);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        class_310 mc = class_310.method_1551();
        return HudEditorOverlay.handleClick(mouseX, mouseY, button, getX(), getY(), getWidth(), getHeight(),
                new HudEditorOverlay.HudEditorCallbacks() {
                    @Override public void onDisable() { setEnabled(false); }
                    @Override public void onOpenConfig() { mc.method_1507(getConfigScreen(mc.field_1755)); }
                    @Override public void onResizeStart() { resizing = true; }
                });
    }

    // --- Position & Size ---
    @Override public void setPosition(int x, int y) { this.x = x; this.y = y; }

    /**
     * Takes the size on screen and keeps it as base size, so the scale is unchanged. Rounding up
     * gives the smallest base size that getWidth and getHeight turn back into the same size.
     */
    @Override
    public void setSize(int width, int height) {
        this.width = (int) Math.ceil(width / scale);
        this.height = (int) Math.ceil(height / scale);
    }

    /**
     * The first call (from the constructor) also sets the size that a reset goes back to.
     */
    @Override
    public void setBaseSize(int width, int height) {
        if (defaultWidth == 0 && defaultHeight == 0) {
            defaultWidth = width;
            defaultHeight = height;
        }
        this.width = width;
        this.height = height;
    }

    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return (int) (width * scale); }
    @Override public int getHeight() { return (int) (height * scale); }

    @Override public boolean supportsScaling() { return true; }
    @Override public float getScale() { return scale; }
    @Override public void setScale(float scale) { this.scale = scale; }

    @Override
    public boolean isResizing(double mouseX, double mouseY) {
        // The resize handle is a 12 by 12 square just outside the bottom-right corner.
        int size = 12;
        return mouseX >= x + getWidth() && mouseX <= x + getWidth() + size &&
                mouseY >= y + getHeight() && mouseY <= y + getHeight() + size;
    }

    @Override
    public boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + getWidth() && mouseY >= y && mouseY <= y + getHeight();
    }

    // --- State ---
    @Override public boolean isEnabled() { return enabled; }
    @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }

    // --- Colour ---
    @Override public void setColor(int color) { this.color = color; }
    @Override public int getColor() { return color; }
    @Override public void setRgbMode(boolean enabled) { this.rgbMode = enabled; }
    @Override public boolean isRgbMode() { return rgbMode; }

    // --- Background & border ---
    @Override public boolean supportsBackground() { return true; }
    @Override public void setBackground(boolean background) { this.background = background; }
    @Override public boolean hasBackground() { return background; }
    @Override public int getBackgroundColor() { return backgroundColor; }
    @Override public void setBackgroundColor(int color) { this.backgroundColor = color; }
    @Override public float getBackgroundOpacity() { return backgroundOpacity; }
    @Override public void setBackgroundOpacity(float opacity) { this.backgroundOpacity = opacity; }
    @Override public boolean hasBorder() { return border; }
    @Override public void setBorder(boolean border) { this.border = border; }

    // --- Text ---
    @Override public boolean supportsText() { return true; }
    @Override public float getTextOpacity() { return textOpacity; }
    @Override public void setTextOpacity(float opacity) { this.textOpacity = opacity; }
    @Override public boolean hasTextShadow() { return textShadow; }
    @Override public void setTextShadow(boolean shadow) { this.textShadow = shadow; }

    // --- Metadata ---
    @Override public String getId() { return id; }
    @Override public String getName() { return name; }
    @Override public class_2960 getIcon() { return icon; }

    @Override
    public class_437 getConfigScreen(class_437 parent) {
        return new BaseHudConfigScreen(parent, this);
    }

    @Override public void init() {}

    /**
     * The look and size go back to the defaults; the position stays.
     */
    @Override
    public void resetToDefaults() {
        scale = defaultScale;
        width = defaultWidth;
        height = defaultHeight;
        enabled = true;
        visible = true;
        color = 0xFFFFFFFF;
        rgbMode = false;
        background = true;
        backgroundColor = 0x000000;
        backgroundOpacity = 0.5f;
        border = false;
        textOpacity = 1.0f;
        textShadow = true;
    }
}
