package org.alrolin.feather_remake.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The menu tint, saved as JSON in config/feather_remake/tint.json. Callers reach the hue through
 * get(); load replaces the instance with the one read from disk.
 */
public class TintConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/tint.json");
    private static TintConfig instance = new TintConfig();

    /**
     * Hue shift applied to the menu textures; HueShiftedImage wraps it into 0..1, and 0 leaves
     * them unchanged.
     */
    public float hue = 0.0f;

    public static TintConfig get() {
        return instance;
    }

    /**
     * With no file the defaults stay. Empty JSON parses to null and is skipped.
     */
    public static void load() {
        if (!CONFIG_FILE.exists()) return;

        try (Reader reader = new FileReader(CONFIG_FILE)) {
            TintConfig data = GSON.fromJson(reader, TintConfig.class);
            if (data != null) {
                instance = data;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void save() {
        CONFIG_FILE.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(instance, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
