package org.alrolin.feather_remake.client.config;

import org.joml.Vector3f;

/**
 * Block outline settings. All state is static; FeatherSettings saves and loads it.
 */
public class BlockOutlineConfig {
    public enum RenderMode { OUTLINE, FULL_BLOCK, ANIMATED_SHADING }

    public static boolean enabled = false;
    public static RenderMode renderMode = RenderMode.OUTLINE;
    /**
     * RGB without alpha bits, e.g. 0xFF8000.
     */
    public static int outlineColor = 0xFFFFFF;

    /**
     * Red, green and blue as 0..1, e.g. 0xFF8000 gives (1.0, 0.502, 0.0).
     */
    public static Vector3f getOutlineColor() {
        return new Vector3f(
                ((outlineColor >> 16) & 0xFF) / 255f,
                ((outlineColor >> 8) & 0xFF) / 255f,
                (outlineColor & 0xFF) / 255f
        );
    }

    public static int getOutlineColorRGB() {
        return outlineColor;
    }
}
