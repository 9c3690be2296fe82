package org.alrolin.feather_remake.client.settings;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

import org.alrolin.feather_remake.client.config.JsonFile;

/**
 * Custom fog colour, saved as JSON in config/feather_remake/fog.json. All state is static.
 */
public class FogSettings {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/fog.json");

    public static boolean enabled = false;
    /**
     * Must never be null: FogSettingsScreen reads its channels on construction.
     */
    public static Color fogColor = new Color(192, 216, 255);

    /**
     * With no file the defaults stay. A missing key makes json.get return null, and the getAs call
     * then throws.
     */
    public static void load() {
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            enabled = json.get("enabled").getAsBoolean();
            fogColor = new Color(json.get("color").getAsInt());
        }
    }

    /**
     * The colour is stored as a packed RGB int, e.g. 255, 128, 0 is 0xFF8000. Keys must match
     * the names read in load. A failed write is only printed.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", enabled);
        json.addProperty("color", fogColor.getRGB() & 0xFFFFFF);

        JsonFile.write(CONFIG_FILE, json);
    }
}
