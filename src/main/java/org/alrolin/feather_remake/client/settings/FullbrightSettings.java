package org.alrolin.feather_remake.client.settings;

import com.google.gson.JsonObject;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.config.JsonFile;

/**
 * Fullbright keeps a night vision effect on the local player while enabled; HideNightVisionEffectMixin
 * keeps that effect out of the effect list. Saved as JSON in config/feather_remake/fullbright.json.
 * All state is static.
 */
public class FullbrightSettings {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/fullbright.json");

    public static boolean enabled = false;
    /**
     * True while the effect given by tick is on the player, so turning fullbright off removes it
     * once and leaves other night vision alone afterwards.
     */
    private static boolean applied = false;

    /**
     * Runs every in-world tick. The effect is renewed at 400 ticks each time, which stays above the
     * 200 ticks under which night vision starts to flicker. The old one is removed first, so the
     * player never carries two.
     */
    public static void tick() {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        if (enabled) {
            player.method_6016(class_1294.field_5925);
            player.method_6092(new class_1293(class_1294.field_5925, 400, 0));
            applied = true;
        } else if (applied) {
            player.method_6016(class_1294.field_5925);
            applied = false;
        }
    }

    /**
     * With no file the default stays. A missing key makes json.get return null, and the getAs call
     * then throws.
     */
    public static void load() {
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            enabled = json.get("enabled").getAsBoolean();
        }
    }

    /**
     * Keys must match the names read in load. A failed write is only printed.
     */
    public static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", enabled);

        JsonFile.write(CONFIG_FILE, json);
    }
}
