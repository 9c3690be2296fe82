package org.alrolin.feather_remake.client.settings;

import com.google.gson.JsonObject;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

import org.alrolin.feather_remake.client.config.BlockOutlineConfig;
import org.alrolin.feather_remake.client.config.FeatureToggles;
import org.alrolin.feather_remake.client.config.JsonFile;
import org.alrolin.feather_remake.client.freelook.PerspectiveMod;

/**
 * The store for settings that have no file of their own: block outline, motion blur, full grass,
 * perspective and low fire. Saved as JSON in config/feather_remake/settings.json.
 */
public class FeatherSettings {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/settings.json");

    /**
     * With no file every class keeps its defaults. A missing key makes json.get return null, and
     * the getAs call then throws. Perspective has no setter, so it is toggled when it differs.
     */
    public static void load() {
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            BlockOutlineConfig.enabled = json.get("blockOutlineEnabled").getAsBoolean();
            BlockOutlineConfig.renderMode = BlockOutlineConfig.RenderMode.valueOf(json.get("blockOutlineMode").getAsString());
            BlockOutlineConfig.outlineColor = json.get("blockOutlineColor").getAsInt();
            MotionBlurSettings.enabled = json.get("motionBlur").getAsBoolean();
            FeatureToggles.FULL_GRASS_ENABLED = json.get("fullGrass").getAsBoolean();
            if (json.get("perspective").getAsBoolean() != PerspectiveMod.isEnabled()) {
                PerspectiveMod.toggle();
            }
            LowFireSettings.load(json.getAsJsonObject("lowFire"));
        }
    }

    /**
     * Writes the whole file each call. Keys must match the names read in load. A failed write is
     * only printed.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("blockOutlineEnabled", BlockOutlineConfig.enabled);
        json.addProperty("blockOutlineMode", BlockOutlineConfig.renderMode.name());
        json.addProperty("blockOutlineColor", BlockOutlineConfig.outlineColor);
        json.addProperty("motionBlur", MotionBlurSettings.enabled);
        json.addProperty("fullGrass", FeatureToggles.FULL_GRASS_ENABLED);
        json.addProperty("perspective", PerspectiveMod.isEnabled());
        json.add("lowFire", LowFireSettings.save());

        JsonFile.write(CONFIG_FILE, json);
    }
}
