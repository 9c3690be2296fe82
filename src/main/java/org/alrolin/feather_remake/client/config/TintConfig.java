package org.alrolin.feather_remake.client.config;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The menu tint, saved as JSON in config/feather_remake/tint.json. Callers reach the hue through
 * get(); load replaces the instance with the one read from disk.
 */
public class TintConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/tint.json");
    private static TintConfig instance = new TintConfig();

    /**
     * Hue shift applied to the menu textures; HueShiftedImage wraps it into 0..1, and 0 leaves
     * them unchanged.
     */
    public float hue = 0.0f;

    public static TintConfig get() {
        return instance;
    }

    /**
     * With no file the defaults stay. Empty JSON parses to null and is skipped.
     */
    public static void load() {
        TintConfig data = JsonFile.read(CONFIG_FILE, TintConfig.class);
        if (data != null) {
            instance = data;
        }
    }

    public static void save() {
        JsonFile.write(CONFIG_FILE, instance);
    }
}
