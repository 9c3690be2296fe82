/*
 * Keeps one skin selection per player UUID in memory and mirrors it, together with an enabled
 * flag, to skin_selections.json in the skins folder. A selection whose method_12836() is
 * "minecraft" needs no file. Any other selection must map through getSkinFile to an existing file
 * under the custom or downloaded subfolder, and is handed to CustomTextureManager. init creates
 * the folders, reads the JSON, then loads textures for what it read. setSkin, removeSkin,
 * setEnabled, and a getSkin call that finds a missing file each rewrite the whole JSON file.
 */
package org.alrolin.feather_remake.client.cosmetics.skins;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.Feather_remake;

public class SkinManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * These paths are built when the class is first loaded, from field_1697 of the
     * class_310.method_1551() instance, so that instance must exist before any member here is
     * touched.
     */
    private static final File CONFIG_DIR = new File(class_310.method_1551().field_1697, "config/feather_remake");
    private static final File SKINS_DIR = new File(CONFIG_DIR, "skins");
    private static final File CUSTOM_SKINS_DIR = new File(SKINS_DIR, "custom");
    private static final File DOWNLOADED_SKINS_DIR = new File(SKINS_DIR, "downloaded");
    private static final File SKIN_CONFIG_FILE = new File(SKINS_DIR, "skin_selections.json");

    /**
     * Shared by every method here. An entry is added only after its file check passes, and for
     * setSkin also after its texture load. saveSkinSelections writes this map's entries.
     */
    private static final Map<UUID, class_2960> skinSelections = new HashMap<>();

    private static boolean enabled = true;

    /**
     * Folders are created before loading so later saves and file lookups have a place to go.
     * Loading must come before preloading because preloading walks the filled map.
     */
    public static void init() {
        Feather_remake.LOGGER.info("Initializing SkinManager...");
        createDirectory(CONFIG_DIR);
        createDirectory(SKINS_DIR);
        createDirectory(CUSTOM_SKINS_DIR);
        createDirectory(DOWNLOADED_SKINS_DIR);

        loadSkinSelections();

        // Preload textures for selected skins
        preloadSelectedSkins();

        Feather_remake.LOGGER.info("SkinManager initialized successfully");
    }

    private static void createDirectory(File dir) {
        if (!dir.exists() && !dir.mkdirs()) {
            Feather_remake.LOGGER.error("Failed to create directory: {}", dir.getAbsolutePath());
        }
    }

    private static void preloadSelectedSkins() {
        for (Map.Entry<UUID, class_2960> entry : skinSelections.entrySet()) {
            class_2960 skin = entry.getValue();
            
            // "minecraft" selections need no loading. For the rest, the entry stays in the map
            // whatever loadTextureFromFile returns.
            if (!skin.method_12836().equals("minecraft")) {
                File skinFile = getSkinFile(skin);
                if (skinFile != null && skinFile.exists()) {
                    CustomTextureManager.loadTextureFromFile(skin, skinFile);
                }
            }
        }
    }

    /**
     * A null skin is rejected, and a non-"minecraft" skin must resolve to an existing file and
     * load. Each failure returns before the map changes, so the player's earlier selection and the
     * saved file stay as they were.
     */
    public static void setSkin(UUID playerUUID, class_2960 skin) {
        if (skin == null) {
            Feather_remake.LOGGER.warn("Attempted to set null skin for player: {}", playerUUID);
            return;
        }

        if (!skin.method_12836().equals("minecraft")) {
            File skinFile = getSkinFile(skin);
            if (skinFile == null || !skinFile.exists()) {
                Feather_remake.LOGGER.error("Skin file not found: {}", skin);
                return;
            }

            if (!CustomTextureManager.loadTextureFromFile(skin, skinFile)) {
                Feather_remake.LOGGER.error("Failed to load skin texture: {}", skin);
                return;
            }
        }

        skinSelections.put(playerUUID, skin);
        saveSkinSelections();
        Feather_remake.LOGGER.info("Set skin for player {}: {}", playerUUID, skin);
    }

    /**
     * Returns null when the player has no selection. If the stored skin's file has vanished, the
     * entry is removed and the file rewritten before null is returned, so the next call finds
     * nothing.
     */
    public static class_2960 getSkin(UUID playerUUID) {
        class_2960 skin = skinSelections.get(playerUUID);

        if (skin != null && !isSkinFileExists(skin)) {
            Feather_remake.LOGGER.warn("Skin file doesn't exist: {}, resetting to default", skin);
            skinSelections.remove(playerUUID);
            saveSkinSelections();
            return null;
        }

        return skin;
    }

    public static void removeSkin(UUID playerUUID) {
        class_2960 oldSkin = skinSelections.get(playerUUID);
        // The texture is released before the entry is removed, unless another player's selection
        // still uses it. The file is saved even when nothing was stored.
        if (oldSkin != null && !oldSkin.method_12836().equals("minecraft") && Collections.frequency(skinSelections.values(), oldSkin) == 1) {
            CustomTextureManager.unloadTexture(oldSkin);
        }

        skinSelections.remove(playerUUID);
        saveSkinSelections();
        Feather_remake.LOGGER.info("Removed skin for player: {}", playerUUID);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        SkinManager.enabled = enabled;
        saveSkinSelections();
        Feather_remake.LOGGER.info("Skin system enabled: {}", enabled);
    }

    /**
     * "minecraft" skins count as present without a file. Any method_12836() other than
     * "feather_remake", or a path outside skins/custom/ and skins/downloaded/, makes getSkinFile
     * return null and so counts as missing.
     */
    private static boolean isSkinFileExists(class_2960 skin) {
        if (skin.method_12836().equals("minecraft")) {
            return true;
        }

        File skinFile = getSkinFile(skin);
        return skinFile != null && skinFile.exists();
    }

    /**
     * Entries are merged into the current map without clearing it. An unreadable or malformed file
     * is logged as a whole, while a bad UUID or value in one entry only skips that entry.
     */
    private static void loadSkinSelections() {
        if (!SKIN_CONFIG_FILE.exists()) {
            Feather_remake.LOGGER.info("No skin config file found, using defaults");
            return;
        }

        try (FileReader reader = new FileReader(SKIN_CONFIG_FILE)) {
            SkinConfig config = GSON.fromJson(reader, SkinConfig.class);
            if (config != null) {
                enabled = config.enabled;

                for (Map.Entry<String, String> entry : config.skinSelections.entrySet()) {
                    try {
                        UUID uuid = UUID.fromString(entry.getKey());
                        String value = entry.getValue();
                        
                        // The first colon splits the value: "feather_remake:skins/custom/a.png"
                        // gives "feather_remake" and "skins/custom/a.png", and "a:b:c" gives "a"
                        // and "b:c". A value with no colon, such as "x.png", becomes "minecraft"
                        // with path "x.png".
                        int colonIndex = value.indexOf(':');
                        String namespace;
                        String path;
                        
                        if (colonIndex >= 0) {
                            namespace = value.substring(0, colonIndex);
                            path = value.substring(colonIndex + 1);
                        } else {
                            namespace = "minecraft";
                            path = value;
                        }
                        
                        class_2960 skin = class_2960.method_60655(namespace, path);
                        
                        if (isSkinFileExists(skin)) {
                            skinSelections.put(uuid, skin);
                            Feather_remake.LOGGER.debug("Loaded skin for UUID {}: {}", uuid, skin);
                        } else {
                            Feather_remake.LOGGER.warn("Skin file not found, skipping: {}", skin);
                        }
                    } catch (Exception e) {
                        Feather_remake.LOGGER.warn("Failed to load skin for UUID: {}", entry.getKey(), e);
                    }
                }
            }
            Feather_remake.LOGGER.info("Loaded {} skin selections", skinSelections.size());
        } catch (IOException | JsonParseException e) {
            Feather_remake.LOGGER.error("Failed to load skin selections", e);
        }
    }

    private static void saveSkinSelections() {
        // The folder is recreated if it was deleted since init. The file is then overwritten from
        // the map and the enabled flag.
        if (!SKINS_DIR.exists() && !SKINS_DIR.mkdirs()) {
            Feather_remake.LOGGER.error("Failed to create skins directory for saving: {}", SKINS_DIR.getAbsolutePath());
            return;
        }

        SkinConfig config = new SkinConfig();
        config.enabled = enabled;

        for (Map.Entry<UUID, class_2960> entry : skinSelections.entrySet()) {
            config.skinSelections.put(entry.getKey().toString(), entry.getValue().toString());
        }

        try (FileWriter writer = new FileWriter(SKIN_CONFIG_FILE)) {
            GSON.toJson(config, writer);
            Feather_remake.LOGGER.debug("Skin selections saved successfully");
        } catch (IOException e) {
            Feather_remake.LOGGER.error("Failed to save skin selections to: {}", SKIN_CONFIG_FILE.getAbsolutePath(), e);
        }
    }

    /**
     * Shape of the JSON file: a boolean and a map from UUID text to skin text. Fields absent from
     * the file keep these defaults, since Gson builds the object through its no-argument
     * constructor.
     */
    private static class SkinConfig {
        boolean enabled = true;
        Map<String, String> skinSelections = new HashMap<>();
    }

    /**
     * The two built-in choices. getSkinName turns them into "Steve" and "Alex", and any other
     * "minecraft" path gives "Default".
     */
    public static final class_2960[] DEFAULT_SKINS = {
        class_2960.method_60655("minecraft", "textures/entity/steve.png"),
        class_2960.method_60655("minecraft", "textures/entity/alex.png")
    };

    public static String getSkinName(class_2960 skin) {
        if (skin.method_12836().equals("minecraft")) {
            return switch (skin.method_12832()) {
                case "textures/entity/steve.png" -> "Steve";
                case "textures/entity/alex.png" -> "Alex";
                default -> "Default";
            };
        }

        if (skin.method_12832().startsWith("skins/custom/")) {
            return "Custom Skin";
        } else if (skin.method_12832().startsWith("skins/downloaded/")) {
            // The name is the rest of the path with every ".png" removed, so
            // "skins/downloaded/notch.png" gives "notch's Skin".
            String playerName = skin.method_12832().substring("skins/downloaded/".length()).replace(".png", "");
            return playerName + "'s Skin";
        }

        return "Custom";
    }

    public static File getSkinFile(class_2960 skinLocation) {
        // Only "feather_remake" locations under the two prefixes map to files, with the rest of
        // the path as the file name. For example, "skins/downloaded/notch.png" gives notch.png in
        // the downloaded folder. Anything else yields null.
        if (skinLocation.method_12836().equals("feather_remake")) {
            if (skinLocation.method_12832().startsWith("skins/custom/")) {
                String fileName = skinLocation.method_12832().substring("skins/custom/".length());
                return new File(CUSTOM_SKINS_DIR, fileName);
            } else if (skinLocation.method_12832().startsWith("skins/downloaded/")) {
                String fileName = skinLocation.method_12832().substring("skins/downloaded/".length());
                return new File(DOWNLOADED_SKINS_DIR, fileName);
            }
        }
        return null;
    }

    public static class_2960 createCustomSkinLocation(String fileName) {
        return class_2960.method_60655("feather_remake", "skins/custom/" + fileName);
    }

    public static class_2960 createDownloadedSkinLocation(String playerName) {
        // The name is lowercased, so "Notch" and "notch" share the single location
        // skins/downloaded/notch.png.
        return class_2960.method_60655("feather_remake", "skins/downloaded/" + playerName.toLowerCase() + ".png");
    }

    public static boolean skinFileExists(class_2960 skinLocation) {
        File file = getSkinFile(skinLocation);
        return file != null && file.exists();
    }
    
    public static boolean isTextureLoaded(class_2960 skinLocation) {
        if (skinLocation.method_12836().equals("minecraft")) {
            return true;
        }
        return CustomTextureManager.isTextureLoaded(skinLocation);
    }
    
    /**
     * Loads a texture without recording a selection or saving. "minecraft" skins count as ready,
     * and a skin with no file on disk gives false.
     */
    public static boolean loadTextureForPreview(class_2960 skinLocation) {
        if (skinLocation.method_12836().equals("minecraft")) {
            return true;
        }
        
        File skinFile = getSkinFile(skinLocation);
        if (skinFile != null && skinFile.exists()) {
            return CustomTextureManager.loadTextureFromFile(skinLocation, skinFile);
        }
        return false;
    }
    
    public static File[] getAvailableCustomSkins() {
        if (!CUSTOM_SKINS_DIR.exists()) {
            return new File[0];
        }
        // The filter ignores case, so "A.PNG" is listed too. A folder that does not exist gives an
        // empty array.
        return CUSTOM_SKINS_DIR.listFiles((dir, name) -> 
            name.toLowerCase().endsWith(".png")
        );
    }

    public static File[] getAvailableDownloadedSkins() {
        if (!DOWNLOADED_SKINS_DIR.exists()) {
            return new File[0];
        }
        return DOWNLOADED_SKINS_DIR.listFiles((dir, name) -> 
            name.toLowerCase().endsWith(".png")
        );
    }
}
