package org.alrolin.feather_remake.client.config;

import com.google.gson.JsonObject;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

import org.joml.Vector3f;

/**
 * Entity hitbox overlay settings, saved as JSON in config/feather_remake/hitbox.json. All state
 * is static.
 */
public class EntityHitboxConfig {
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
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            enabled = json.get("enabled").getAsBoolean();
            filled = json.get("filled").getAsBoolean();
            includePlayer = json.get("includePlayer").getAsBoolean();
            maxDistance = json.get("maxDistance").getAsDouble();
            color = json.get("color").getAsInt();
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

        JsonFile.write(CONFIG_FILE, json);
    }
}
