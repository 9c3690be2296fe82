/*
 * Shows the local wall-clock time as "Time: HH:mm:ss", centred in a 70-by-12 base box. render
 * picks a text color: an animated rainbow in RGB mode, or the configured color otherwise. It
 * replaces that color's alpha with the text opacity, then draws the string in a pushed matrix
 * translated to the element position and scaled. getSmoothRgbColor maps the system clock onto a
 * seven-stop color list and blends neighbouring stops through interpolateColor. The background is
 * sized from the current text width on each frame.
 */
package org.alrolin.feather_remake.client.util;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;
import org.alrolin.feather_remake.client.hudmanage.BaseHudConfigScreen;

public class LocalTimeHud extends AbstractHudElement {

    private long rgbCycleTime = 0;
    /**
     * Built once in the constructor and reused on every frame: 24-hour clock with seconds.
     */
    private DateTimeFormatter timeFormatter;

    public LocalTimeHud() {
        super(
                "local_time_hud",
                "Local Time Display",
                class_2960.method_60655("feather_remake", "textures/icons/clock.png"),
                1
        );

        setBaseSize(70, 12);
        timeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss");
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        // Draw background if enabled
        if (hasBackground()) {
            // Runs before the matrix push, so the background is placed in screen coordinates.
            drawBackground(graphics);
        }

        String timeText = "Time: " + getCurrentTime();
        int textColor;

        // Determine text color
        if (isRgbMode()) {
            // In RGB mode the configured color is ignored.
            textColor = getSmoothRgbColor();
        } else {
            textColor = getColor();
        }

        // Apply scale and opacity
        float scale = getScale();
        int alpha = (int)(255 * getTextOpacity());
        // Text opacity replaces the alpha byte: 0.5 gives 127, and the RGB channels are kept.
        int finalColor = (textColor & 0x00FFFFFF) | (alpha << 24);
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(getX(), getY());
        graphics.method_51448().scale(scale, scale);

        // Draw the time text
        class_310 mc = class_310.method_1551();
        int textWidth = mc.field_1772.method_1727(timeText);
        // Centres horizontally: a width of 70 at scale 1 with 50-pixel text gives (70 - 50) / 2 =
        // 10. Text wider than the box gives a negative x.
        int scaledX = (int)((getWidth() / scale - textWidth) / 2.0f);
        // Multiplied by the scale and then scaled again by the matrix: at scale 2, y is 4 local
        // units, or 8 screen pixels.
        int scaledY = (int)(2.0f * scale);

        graphics.method_51433(mc.field_1772, timeText, scaledX, scaledY, finalColor, hasTextShadow());

        // Restore matrix
        graphics.method_51448().popMatrix();

        // Draw editing overlay if in edit mode
        if (isEditScreen) {
            drawEditingOverlay(graphics);
        }
    }

    private String getCurrentTime() {
        // Reads the clock in the system default zone on each call, so the text changes every
        // second.
        return LocalTime.now().format(timeFormatter);
    }

    private int getSmoothRgbColor() {
        long currentTime = System.currentTimeMillis();
        // Position in a cycle that repeats every 4000 ms, from 0 up to just below 1.
        float hue = (currentTime % 4000L) / 4000.0f;

        int[] colors = {
                0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
        };

        // Spreads the position over six segments. At 1000 ms, hue 0.25 gives index 1.5, so stops 1
        // and 2 blend at 0.5, giving 0xFF7FFF00.
        float colorIndex = hue * (colors.length - 1);
        int index1 = (int) Math.floor(colorIndex);
        // The last stop repeats the first, so the cycle wraps without a jump. The min keeps the
        // upper index at 6 or below.
        int index2 = Math.min(index1 + 1, colors.length - 1);
        float blend = colorIndex - index1;

        return interpolateColor(colors[index1], colors[index2], blend);
    }

    private int interpolateColor(int color1, int color2, float progress) {
        // Clamps the blend to 0 to 1 before mixing.
        progress = Math.max(0, Math.min(1, progress));

        // Takes each 8-bit channel; the alpha bytes of both inputs are ignored.
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        // Linear mix per channel, truncated: 255 to 0 at 0.5 gives 127.
        int r = (int) (r1 + (r2 - r1) * progress);
        int g = (int) (g1 + (g2 - g1) * progress);
        int b = (int) (b1 + (b2 - b1) * progress);

        // Always returns full alpha; render later swaps in the text opacity.
        return (r << 16) | (g << 8) | b | 0xFF000000;
    }

    @Override
    protected void drawBackground(class_332 graphics) {
        if (!background) return;

        class_310 mc = class_310.method_1551();
        // Measures the same string that render draws, then scales it and adds 4 pixels of padding:
        // 60 pixels at scale 1.5 gives 94.
        int textWidth = mc.field_1772.method_1727("Time: " + getCurrentTime());
        int scaledWidth = (int)(textWidth * getScale()) + 4;

        // Draw background rectangle
        int alpha = (int)(255 * backgroundOpacity);
        int bgColor = (backgroundColor & 0x00FFFFFF) | (alpha << 24);
        graphics.method_25294(x, y, x + scaledWidth, y + height, bgColor);

        // Draw border if enabled
        if (border && borderWidth > 0) {
            drawBorder(graphics);
        }
    }

    @Override
    protected void drawBorder(class_332 graphics) {
        // The border uses the background opacity for its alpha.
        int alpha = (int)(255 * backgroundOpacity);
        int borderColorWithAlpha = (borderColor & 0x00FFFFFF) | (alpha << 24);

        // Top border
        graphics.method_25294(x, y, x + width, y + borderWidth, borderColorWithAlpha);
        // Bottom border
        graphics.method_25294(x, y + height - borderWidth, x + width, y + height, borderColorWithAlpha);
        // Left border
        graphics.method_25294(x, y, x + borderWidth, y + height, borderColorWithAlpha);
        // Right border
        graphics.method_25294(x + width - borderWidth, y, x + width, y + height, borderColorWithAlpha);
    }

    private void drawEditingOverlay(class_332 graphics) {
        // A translucent white fill, then a 1-pixel opaque white outline, drawn in screen
        // coordinates after popMatrix.
        graphics.method_25294(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0x30FFFFFF);
        graphics.method_25294(getX(), getY(), getX() + getWidth(), getY() + 1, 0xFFFFFFFF);
        graphics.method_25294(getX(), getY() + getHeight() - 1, getX() + getWidth(), getY() + getHeight(), 0xFFFFFFFF);
        graphics.method_25294(getX(), getY(), getX() + 1, getY() + getHeight(), 0xFFFFFFFF);
        graphics.method_25294(getX() + getWidth() - 1, getY(), getX() + getWidth(), getY() + getHeight(), 0xFFFFFFFF);
    }

    @Override
    public void tick() {
        if (isRgbMode()) {
            // Adds 50 per tick only while RGB mode is on.
            rgbCycleTime += 50;
        }
    }

    @Override
    public void onConfigLoaded() {
        // Writes the loaded state to standard output.
        System.out.println("Local Time HUD config loaded - Enabled: " + isEnabled() +
                ", RGB: " + isRgbMode() + ", Position: (" + getX() + ", " + getY() + ")");
    }

    @Override
    public void onConfigSaved() {
        System.out.println("Local Time HUD config saved - RGB: " + isRgbMode());
    }

    @Override
    public class_437 getConfigScreen(class_437 parent) {
        // Builds a new config screen on each call, passing the parent to return to.
        return new BaseHudConfigScreen(parent, this);
    }
}
