/*
 * Makes hue-rotated copies of textures. shift loads the original image through the resource
 * manager and rotates each opaque pixel's hue while keeping its saturation, brightness and alpha.
 * It registers the result as a dynamic texture under a new "hueshift" id. Results are cached per
 * texture and hue, so repeat calls return the same id without reading the image again.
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

public class HueShiftUtil {
    /**
     * Maps a texture plus a hue to an id that is already registered. Entries stay until
     * clearCache.
     */
    private static final Map<String, class_2960> CACHE = new HashMap<>();

    public static class_2960 shift(class_2960 original, float hueShift) {
        // A NaN or infinite shift returns the original id and leaves the cache untouched.
        if (Float.isNaN(hueShift) || Float.isInfinite(hueShift)) return original;
        // Example: -0.25 becomes (-0.25 + 1) % 1 = 0.75, and 1.25 becomes 0.25.
        hueShift = (hueShift % 1.0f + 1.0f) % 1.0f; // wrap 0..1

        String cacheKey = original.toString() + "_" + String.format("%.3f", hueShift);
        if (CACHE.containsKey(cacheKey)) return CACHE.get(cacheKey);

        try (InputStream inputStream = class_310.method_1551().method_1478()
                .method_14486(original).get().method_14482()) {
            // The image is decoded with ImageIO, then copied pixel by pixel into a native image of
            // the same size.
            BufferedImage img = ImageIO.read(inputStream);
            int w = img.getWidth(), h = img.getHeight();
            class_1011 nativeImg = new class_1011(w, h, false);

            for (int x = 0; x < w; x++) {
                for (int y = 0; y < h; y++) {
                    int argb = img.getRGB(x, y);
                    int alpha = (argb >> 24) & 0xFF;

                    // Transparent pixels skip the HSB round trip.
                    if (alpha == 0) {
                        // Fully transparent pixels are written as 0
                        nativeImg.method_4305(x, y, 0);
                        continue;
                    }

                    int r = (argb >> 16) & 0xFF;
                    int g = (argb >> 8) & 0xFF;
                    int b = argb & 0xFF;

                    float[] hsb = Color.RGBtoHSB(r, g, b, null);
                    // Example: hue 0.9 with shift 0.25 gives 1.15 % 1 = 0.15.
                    float newHue = (hsb[0] + hueShift) % 1.0f;

                    int newRGB = Color.HSBtoRGB(newHue, hsb[1], hsb[2]);
                    int outR = (newRGB >> 16) & 0xFF;
                    int outG = (newRGB >> 8) & 0xFF;
                    int outB = newRGB & 0xFF;

                    // The source alpha is reused, so only color changes and the image keeps its
                    // transparency.
                    int finalColor = (alpha << 24) | (outR << 16) | (outG << 8) | outB;
                    nativeImg.method_4305(x, y, finalColor);
                }
            }

            class_1043 dynTex = new class_1043(() -> cacheKey, nativeImg);
            // The dot in the hue becomes an underscore in the path; for example, shift 0.75 on
            // "textures/icons/out.png" gives path "textures/icons/out.png_0_750".
            class_2960 shifted = class_2960.method_60655("hueshift",
                    original.method_12832() + "_" + String.format(Locale.ROOT, "%.3f", hueShift).replace(".", "_"));
            // The texture is registered with the texture manager so drawing code can use the
            // returned id.
            class_310.method_1551().method_1531().method_4616(shifted, dynTex);

            // Only successful shifts are cached, so after an IOException the next call tries
            // again.
            CACHE.put(cacheKey, shifted);
            return shifted;

        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the original id is returned, so callers always get a usable
            // texture.
            return original;
        }
    }

    public static void clearCache() {
        // This only empties the map; textures already registered are not released here.
        CACHE.clear();
    }
}
