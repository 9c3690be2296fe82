package org.alrolin.feather_remake.client.config;

import com.google.gson.JsonObject;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Which corner logo ScreenMixin draws, saved as JSON in config/feather_remake/logo.json. The file
 * is read once when the class is first used, and every change is written at once.
 */
public class LogoConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/logo.json");

    /**
     * Index into ScreenMixin's logo list; 0 is the white logo.
     */
    private static int logoIndex = 0;

    static {
        load();
    }

    public static int getLogoIndex() {
        return logoIndex;
    }

    public static void setLogoIndex(int index) {
        logoIndex = index;
        save();
    }

    private static void load() {
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            logoIndex = json.get("logoIndex").getAsInt();
        }
    }

    private static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("logoIndex", logoIndex);

        JsonFile.write(CONFIG_FILE, json);
    }
}
