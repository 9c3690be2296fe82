package org.alrolin.feather_remake.client.settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

import org.alrolin.feather_remake.client.config.JsonFile;

/**
 * Custom crosshair: an on switch and a 17x17 pixel grid, saved as JSON in
 * config/feather_remake/crosshair.json. All state is static.
 */
public class CrosshairSettings {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/crosshair.json");

    public static boolean customCrosshairEnabled = false;
    /**
     * Indexed [y][x]; true cells are drawn in color.
     */
    public static boolean[][] pixelMap = new boolean[17][17];
    public static int color = 0xFFFFFFFF;

    // The default grid is a plus with 4 px arms around the centre cell (8, 8).
    static {
        for (int i = 4; i <= 12; i++) {
            pixelMap[8][i] = true;
            pixelMap[i][8] = true;
        }
    }

    /**
     * With no file the defaults stay. A missing key makes json.get return null, and the getAs call
     * then throws.
     */
    public static void load() {
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            customCrosshairEnabled = json.get("enabled").getAsBoolean();
            pixelMap = GSON.fromJson(json.get("pixelMap"), boolean[][].class);
            color = json.get("color").getAsInt();
        }
    }

    /**
     * Keys must match the names read in load. A failed write is only printed.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", customCrosshairEnabled);
        json.add("pixelMap", GSON.toJsonTree(pixelMap));
        json.addProperty("color", color);

        JsonFile.write(CONFIG_FILE, json);
    }
}
