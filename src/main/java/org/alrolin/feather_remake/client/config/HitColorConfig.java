package org.alrolin.feather_remake.client.config;

import com.google.gson.JsonObject;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Colour that hurt entities are tinted with, saved as JSON in config/feather_remake/hitcolor.json.
 * All state is static.
 */
public class HitColorConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/hitcolor.json");

    public static boolean enabled = false;
    /**
     * Channels 0..255, written directly by HitColorScreen's sliders.
     */
    public static int red = 255;
    public static int green = 0;
    public static int blue = 0;

    /**
     * Opaque ARGB, e.g. 255, 128, 0 gives 0xFFFF8000.
     */
    public static int getColor() {
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }

    /**
     * With no file the defaults stay. A missing key makes json.get return null, and the getAs call
     * then throws.
     */
    public static void load() {
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            enabled = json.get("enabled").getAsBoolean();
            red = json.get("red").getAsInt();
            green = json.get("green").getAsInt();
            blue = json.get("blue").getAsInt();
        }
    }

    /**
     * Keys must match the names read in load. A failed write is only printed.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", enabled);
        json.addProperty("red", red);
        json.addProperty("green", green);
        json.addProperty("blue", blue);

        JsonFile.write(CONFIG_FILE, json);
    }
}
