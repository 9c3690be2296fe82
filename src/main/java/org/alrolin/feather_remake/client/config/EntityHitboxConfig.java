package org.alrolin.feather_remake.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import net.fabricmc.loader.api.FabricLoader;

import org.joml.Vector3f;

/**
 * Entity hitbox overlay settings, saved as JSON in config/feather_remake/hitbox.json. All state
 * is static.
 */
public class EntityHitboxConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/hitbox.json");

    public static boolean enabled = false;
    public static boolean filled = false;
    public static boolean includePlayer = false;
    /**
     * Entities farther than this many blocks from the player get no box.
     */
    public static double maxDistance = 64.0;
    /**
     * Packed ARGB, as setColor receives it. Only the RGB bits are read.
     */
    private static int color = 0xFFFFFFFF;

    /**
     * Red, green and blue as 0..1, e.g. 0xFFFF8000 gives (1.0, 0.502, 0.0).
     */
    public static Vector3f getColor() {
        return new Vector3f(
                ((color >> 16) & 0xFF) / 255f,
                ((color >> 8) & 0xFF) / 255f,
                (color & 0xFF) / 255f
        );
    }

    public static void setColor(int argb) {
        color = argb;
    }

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
                filled = json.get("filled").getAsBoolean();
                includePlayer = json.get("includePlayer").getAsBoolean();
                maxDistance = json.get("maxDistance").getAsDouble();
                color = json.get("color").getAsInt();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys must match the names read in load. A failed write is only printed.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", enabled);
        json.addProperty("filled", filled);
        json.addProperty("includePlayer", includePlayer);
        json.addProperty("maxDistance", maxDistance);
        json.addProperty("color", color);

        CONFIG_FILE.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
