package org.alrolin.feather_remake.client.cosmetics.skins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.alrolin.feather_remake.Feather_remake;
import org.alrolin.feather_remake.client.cosmetics.skins.SkinSelectionScreen.SkinEntry;

/**
 * Talks to the skin service: player search, the popular list and skin downloads. The base address
 * comes only from the system property feather_remake.skins.api; without it there is no service, so
 * every request fails and the screens show their failure messages.
 */
public class SkinAPI {

    private static final String API_BASE = System.getProperty("feather_remake.skins.api");

    /**
     * A name with no match gives an empty list. Any answer other than HTTP 200 throws.
     */
    public static List<SkinEntry> searchNameMC(String playerName) throws IOException {
        String query = URLEncoder.encode(playerName, StandardCharsets.UTF_8);
        return fetchEntries(API_BASE + "/search?name=" + query);
    }

    public static List<SkinEntry> getNameMCPopularSkins() throws IOException {
        return fetchEntries(API_BASE + "/popular");
    }

    /**
     * Writes the PNG to the file SkinManager maps the player's downloaded-skin location to, so
     * SkinManager.createDownloadedSkinLocation(entry.playerName) finds it afterwards. Failures
     * are logged and give false.
     */
    public static boolean downloadPlayerSkin(SkinEntry entry) {
        try {
            String name = URLEncoder.encode(entry.playerName, StandardCharsets.UTF_8);
            HttpURLConnection conn = (HttpURLConnection) new URL(API_BASE + "/skin/" + name).openConnection();
            conn.setRequestProperty("User-Agent", "FeatherRemake/1.0");

            if (conn.getResponseCode() != 200) {
                Feather_remake.LOGGER.warn("Skin download for {} failed: HTTP {}", entry.playerName, conn.getResponseCode());
                return false;
            }

            File skinFile = SkinManager.getSkinFile(SkinManager.createDownloadedSkinLocation(entry.playerName));
            skinFile.getParentFile().mkdirs();
            try (InputStream is = conn.getInputStream()) {
                Files.copy(is, skinFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Feather_remake.LOGGER.info("Downloaded skin for {} to {}", entry.playerName, skinFile.getAbsolutePath());
            return true;
        } catch (Exception e) {
            Feather_remake.LOGGER.error("Failed to download skin for {}", entry.playerName, e);
            return false;
        }
    }

    public static CompletableFuture<Boolean> downloadPlayerSkinAsync(SkinEntry entry) {
        return CompletableFuture.supplyAsync(() -> downloadPlayerSkin(entry));
    }

    /**
     * Reads a JSON array of {"name": ..., "id": ...} objects.
     */
    private static List<SkinEntry> fetchEntries(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestProperty("User-Agent", "FeatherRemake/1.0");

        if (conn.getResponseCode() != 200) {
            throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
        }

        List<SkinEntry> entries = new ArrayList<>();
        try (InputStream is = conn.getInputStream()) {
            JsonArray array = JsonParser.parseString(new String(is.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement element : array) {
                JsonObject obj = element.getAsJsonObject();
                entries.add(new SkinEntry(obj.get("name").getAsString(), obj.get("id").getAsString()));
            }
        }
        return entries;
    }
}
