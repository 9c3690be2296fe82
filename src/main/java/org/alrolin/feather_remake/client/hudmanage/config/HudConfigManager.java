package org.alrolin.feather_remake.client.hudmanage.config;

import java.io.File;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

import org.alrolin.feather_remake.client.hudmanage.HudElement;

/**
 * Keeps one JSON file per HUD element, named after its id, in config/feather_remake/hud_configs.
 */
public class HudConfigManager {
    private static File configDir;

    public static void initialize() {
        configDir = FabricLoader.getInstance().getConfigDir().resolve("feather_remake").resolve("hud_configs").toFile();
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
    }

    private static File getConfigFile(HudElement hud) {
        if (configDir == null) {
            initialize();
        }
        return new File(configDir, hud.getId() + ".json");
    }

    /**
     * A failed write is only printed.
     */
    public static void saveConfig(HudElement hud) {
        try {
            hud.getConfig().saveToFile(getConfigFile(hud));
            hud.onConfigSaved();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing or empty file leaves the element as it is.
     */
    public static void loadConfig(HudElement hud) {
        File file = getConfigFile(hud);
        if (!file.exists()) return;

        try {
            HudConfig config = HudConfig.loadFromFile(file);
            if (config != null) {
                hud.applyConfig(config);
                hud.onConfigLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
