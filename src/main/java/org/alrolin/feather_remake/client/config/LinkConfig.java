package org.alrolin.feather_remake.client.config;

import com.google.gson.JsonObject;

import java.io.File;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Links opened by ConnectingScreen's buttons and edited in LinkEditScreen, saved as JSON in
 * config/feather_remake/links.json. Nothing calls a load, so the file is read once when the class
 * is first used.
 */
public class LinkConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "feather_remake/links.json");

    public static String DISCORD = "https://discord.com";
    public static String YOUTUBE = "https://www.youtube.com";
    public static String MODRINTH = "https://modrinth.com/mod/feather-remake";

    // Runs after the defaults above are set, so a missing file keeps them.
    static {
        load();
    }

    private static void load() {
        JsonObject json = JsonFile.read(CONFIG_FILE, JsonObject.class);
        if (json != null) {
            DISCORD = json.get("discord").getAsString();
            YOUTUBE = json.get("youtube").getAsString();
            MODRINTH = json.get("modrinth").getAsString();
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

        JsonFile.write(CONFIG_FILE, json);
    }
}
