package org.alrolin.feather_remake.client.settings;

import com.google.gson.JsonObject;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

import org.alrolin.feather_remake.client.config.JsonFile;
import org.alrolin.feather_remake.client.util.ZoomMod;

/**
 * Zoom settings, saved as JSON in config/feather_remake/zoom.json. All state is static;
 * currentZoom is runtime state and is not saved.
 */
public class ZoomSettings {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/zoom.json");

    public static boolean enabled = true;
    /**
     * Share of the remaining gap closed per step: ZoomMixin uses a tenth of it per frame,
     * ZoomScrollHandler.tick all of it per tick, so it must stay at or below 1.
     */
    public static float zoomSpeed = 0.5f;
    /**
     * FOV divisor when fully zoomed; scrolling keeps it within 1..10.
     */
    public static float targetZoom = 4.0f;
    public static float currentZoom = 1.0f;

    /**
     * With no file the defaults stay. A missing key makes json.get return null, and the getAs call
     * then throws.
     */
    public static void load() {
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            enabled = json.get("enabled").getAsBoolean();
            zoomSpeed = json.get("zoomSpeed").getAsFloat();
            targetZoom = json.get("targetZoom").getAsFloat();
            ZoomMod.setZoomStep(json.get("zoomStep").getAsFloat());
        }
    }

    /**
     * Keys must match the names read in load. A failed write is only printed.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", enabled);
        json.addProperty("zoomSpeed", zoomSpeed);
        json.addProperty("targetZoom", targetZoom);
        json.addProperty("zoomStep", ZoomMod.getZoomStep());

        JsonFile.write(CONFIG_FILE, json);
    }
}
