package org.alrolin.feather_remake.client.hudmanage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.minecraft.class_310;

/**
 * Reads and writes one JSON preset per HUD element, named after its getName(), in a directory
 * under the game folder.
 */
public class HudPresetManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File HUDS_DIR = new File(class_310.method_1551().field_1697, "config/feather_remake/huds");

    static {
        if (!HUDS_DIR.exists()) {
            HUDS_DIR.mkdirs();
        }
    }

    /**
     * Overwrites any earlier preset of the same name. A failed write is only printed, and the
     * caller is not told.
     */
    public static void save(HudElement hud) {
        File file = new File(HUDS_DIR, hud.getName() + ".json");
        HudPresetData data = new HudPresetData(hud);
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(data, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing file leaves the element unchanged, and so does a malformed one, which is only
     * printed. An empty file parses to null, which is skipped.
     * Fields absent from the file come back as 0 or false.
     */
    public static void load(HudElement hud) {
        File file = new File(HUDS_DIR, hud.getName() + ".json");
        if (!file.exists()) return;

        try (FileReader reader = new FileReader(file)) {
            HudPresetData data = GSON.fromJson(reader, HudPresetData.class);
            if (data != null) {
                data.applyTo(hud);
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }
}
