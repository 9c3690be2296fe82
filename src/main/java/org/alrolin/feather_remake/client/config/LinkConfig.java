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

/**
 * Links opened by ConnectingScreen's buttons and edited in LinkEditScreen, saved as JSON in
 * config/feather_remake/links.json. Nothing calls a load, so the file is read once when the class
 * is first used.
 */
public class LinkConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/links.json");

    public static String DISCORD = "https://discord.com";
    public static String YOUTUBE = "https://www.youtube.com";
    public static String MODRINTH = "https://modrinth.com/mod/feather-remake";

    // Runs after the defaults above are set, so a missing file keeps them.
    static {
        load();
    }

    private static void load() {
        if (!CONFIG_FILE.exists()) return;

        try (Reader reader = new FileReader(CONFIG_FILE)) {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            if (json != null) {
                DISCORD = json.get("discord").getAsString();
                YOUTUBE = json.get("youtube").getAsString();
                MODRINTH = json.get("modrinth").getAsString();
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
        json.addProperty("discord", DISCORD);
        json.addProperty("youtube", YOUTUBE);
        json.addProperty("modrinth", MODRINTH);

        CONFIG_FILE.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(json, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
