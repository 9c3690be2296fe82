package org.alrolin.feather_remake.client.config;

import com.google.gson.JsonObject;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads and writes TimeChanger's state as JSON in config/feather_remake/timechanger.json.
 */
public class TimeChangerConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/timechanger.json");

    /**
     * With no file the defaults stay. A missing key makes json.get return null, and the getAs call
     * then throws.
     */
    public static void load() {
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            TimeChanger.enabled = json.get("enabled").getAsBoolean();
            TimeChanger.customTime = json.get("customTime").getAsLong();
        }
    }

    /**
     * Keys must match the names read in load. A failed write is only printed.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", TimeChanger.enabled);
        json.addProperty("customTime", TimeChanger.customTime);

        JsonFile.write(CONFIG_FILE, json);
    }
}
