package org.alrolin.feather_remake.client.motionblur;

import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.api.v0.IrisApi;

import org.alrolin.feather_remake.client.settings.MotionBlurSettings;

public class ShaderUtils {
    /**
     * Called once on the first in-world tick. When Iris is loaded and motion blur is on, turns the
     * shader pack on through the Iris API, as MotionBlurModCard does when toggled. Without Iris the
     * Iris classes are never touched.
     */
    public static void loadIrisShaderPack() {
        if (!FabricLoader.getInstance().isModLoaded("iris")) return;
        if (!MotionBlurSettings.enabled) return;

        // Iris failures are only logged, as in MotionBlurModCard.
        try {
            IrisApi.getInstance().getConfig().setShadersEnabledAndApply(true);
        } catch (Exception e) {
            System.out.println("[FeatherRemake] Failed to load Iris shader pack: " + e.getMessage());
        }
    }
}
