package org.alrolin.feather_remake.client.config;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The shared cape choice, saved as JSON in config/feather_remake/cape.json. Callers reach the
 * fields through get(); load replaces the instance with the one read from disk.
 */
public class CapeConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/cape.json");
    private static CapeConfig instance = new CapeConfig();

    /**
     * Index into CapeManager's cape list, 0..5.
     */
    public int selectedCapeIndex = 0;
    public boolean capeEnabled = true;

    public static CapeConfig get() {
        return instance;
    }

    /**
     * With no file the defaults stay. Empty JSON parses to null and is skipped.
     */
    public static void load() {
        CapeConfig data = JsonFile.read(CONFIG_FILE, CapeConfig.class);
        if (data != null) {
            instance = data;
        }
    }

    /**
     * A failed write is only printed; the in-memory values are kept.
     */
    public static void save() {
        JsonFile.write(CONFIG_FILE, instance);
    }
}
