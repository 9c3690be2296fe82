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
 * The shared cape choice, saved as JSON in config/feather_remake/cape.json. Callers reach the
 * fields through get(); load replaces the instance with the one read from disk.
 */
public class CapeConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/cape.json");
    private static CapeConfig instance = new CapeConfig();

    /**
     * Index into CapeManager's cape list, 0..5.
     */
    public int selectedCapeIndex = 0;
    public boolean capeEnabled = true;

    public static CapeConfig get() {
        return instance;
    }

    /**
     * With no file the defaults stay. Empty JSON parses to null and is skipped.
     */
    public static void load() {
        if (!CONFIG_FILE.exists()) return;

        try (Reader reader = new FileReader(CONFIG_FILE)) {
            CapeConfig data = GSON.fromJson(reader, CapeConfig.class);
            if (data != null) {
                instance = data;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed write is only printed; the in-memory values are kept.
     */
    public static void save() {
        CONFIG_FILE.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(instance, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
