package org.alrolin.feather_remake.client.cosmetics;

import net.minecraft.class_2960;

/**
 * Temporarily overrides the player's active cape texture so the chosen one can be previewed live.
 */
public class CapeTextureOverride {

    /**
     * Null means no preview. Static, so one value is shared by every caller and stays until
     * clear() runs.
     */
    private static class_2960 previewCape = null;

    public static void setPreviewCape(class_2960 cape) {
        previewCape = cape;
    }

    public static class_2960 getPreviewCape() {
        return previewCape;
    }

    public static void clear() {
        previewCape = null;
    }
}
