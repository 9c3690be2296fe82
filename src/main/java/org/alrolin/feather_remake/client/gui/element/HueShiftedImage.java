/*
 * Produces recolored copies of a texture by rotating the hue of every visible pixel, and registers
 * each copy under a new identifier so it can be drawn like any other texture. An instance holds
 * one source texture and a hue in [0,1). setHue and getShiftedTexture both go through the static
 * shift, which checks a map shared by all instances and reads and converts pixels only on a miss.
 * When a read fails, the unshifted source is returned.
 */
package org.alrolin.feather_remake.client.gui.element;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

public class HueShiftedImage {
    /**
     * Keyed by the source identifier plus the hue to three decimals, so hues closer together than
     * about 0.0005 share one entry. Being static, it is shared by every instance and every source
     * texture.
     */
    private static final Map<String, class_2960> CACHE = new HashMap<>();

    private final class_2960 original;
    private float currentHue;

    /**
     * Create a new hue-shiftable image.
     * @param original The texture identifier to shift
     * @param initialHue Initial hue, wrapped into range [0,1)
     */
    public HueShiftedImage(class_2960 original, float initialHue) {
        this.original = original;
        // Wraps any finite hue into [0,1): -0.25 % 1 is -0.25, plus 1 is 0.75, and % 1 leaves
        // 0.75, while 1.5 becomes 0.5. NaN and infinities come out as NaN.
        this.currentHue = ((initialHue % 1f) + 1f) % 1f;
    }

    /**
     * Change the hue and return new shifted texture
     */
    public class_2960 setHue(float hue) {
        this.currentHue = ((hue % 1f) + 1f) % 1f;
        return shift(original, currentHue);
    }

    /**
     * Get the current hue-shifted texture
     */
    public class_2960 getShiftedTexture() {
        return shift(original, currentHue);
    }

    /**
     * Clear cached hue-shifted textures
     */
    public static void clearCache() {
        // Only the map is emptied. Nothing here touches textures that are already registered, so
        // the next shift to the same hue reads the pixels again and registers under the same path.
        CACHE.clear();
    }

    /**
     * Get current hue value [0,1)
     */
    public float getCurrentHue() {
        return currentHue;
    }

    private static class_2960 shift(class_2960 original, float hueShift) {
        // This catches the NaN that the wrapping produces from NaN or infinite input: the source
        // is returned and nothing is cached.
        if (Float.isNaN(hueShift) || Float.isInfinite(hueShift)) return original;

        String key = original.toString() + "_" + String.format("%.3f", hueShift);
        if (CACHE.containsKey(key)) return CACHE.get(key);

        try (InputStream inputStream = class_310.method_1551()
                .method_1478()
                .method_14486(original)
                .get()
                .method_14482()) {

            BufferedImage bufferedImage = ImageIO.read(inputStream);
            int w = bufferedImage.getWidth();
            int h = bufferedImage.getHeight();

            class_1011 nativeImage = new class_1011(w, h, false);

            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    int argb = bufferedImage.getRGB(x, y);
                    int a = (argb >> 24) & 0xFF;

                    // Fully transparent pixels are written as 0 instead of being converted, so any
                    // color hidden behind zero alpha is dropped.
                    if (a == 0) {
                        nativeImage.method_4305(x, y, 0);
                        continue;
                    }

                    int r = (argb >> 16) & 0xFF;
                    int g = (argb >> 8) & 0xFF;
                    int b = (argb) & 0xFF;

                    float[] hsb = Color.RGBtoHSB(r, g, b, null);

                    // Both terms lie in [0,1), so the sum lies in [0,2) and the remainder wraps it
                    // back. For example, pure red (hue 0) shifted by 0.333 becomes hue 0.333,
                    // which HSBtoRGB turns into roughly (1,255,0).
                    float newHue = (hsb[0] + hueShift) % 1.0f;
                    int newRGB = Color.HSBtoRGB(newHue, hsb[1], hsb[2]);

                    int outR = (newRGB >> 16) & 0xFF;
                    int outG = (newRGB >> 8) & 0xFF;
                    int outB = newRGB & 0xFF;

                    // Alpha comes unchanged from the source pixel, and only the three color
                    // channels come from the shifted value.
                    int finalColor = (a << 24) | (outR << 16) | (outG << 8) | outB;
                    nativeImage.method_4305(x, y, finalColor);
                }
            }

            // Texture labelled with the cache key; registered under a path derived from the hue
            class_1043 dynTex = new class_1043(() -> key, nativeImage);
            // For example, path textures/gui/bg.png with hue 0.25 becomes
            // textures/gui/bg.png_0_250 under the hueshift namespace. Dots are replaced so that
            // the hue can be part of the path text.
            class_2960 shifted = class_2960.method_60655("hueshift", original.method_12832() + "_" + String.format(Locale.ROOT, "%.3f", hueShift).replace(".", "_"));
            class_310.method_1551().method_1531().method_4616(shifted, dynTex);
            // The entry is cached only after registration. On an IOException nothing is stored, so
            // the next call tries again.
            CACHE.put(key, shifted);
            return shifted;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return original;
    }
}
