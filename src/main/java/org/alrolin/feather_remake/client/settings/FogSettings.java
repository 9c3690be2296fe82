package org.alrolin.feather_remake.client.settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Custom fog colour, saved as JSON in config/feather_remake/fog.json. All state is static.
 */
public class FogSettings {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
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
        if (!CONFIG_FILE.exists()) return;

        try (Reader reader = new FileReader(CONFIG_FILE)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            if (json != null) {
                enabled = json.get("enabled").getAsBoolean();
                fogColor = new Color(json.get("color").getAsInt());
            }
        } catch (IOException e) {
            e.printStackTrace();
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

        CONFIG_FILE.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
