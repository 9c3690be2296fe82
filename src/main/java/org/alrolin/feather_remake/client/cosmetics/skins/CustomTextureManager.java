/*
 * Reads image files into textures keyed by a class_2960 location, hands each one to method_4616 on
 * the object from class_310.method_1551().method_1531(), and records it in a shared static map.
 * loadTextureFromFile adds entries. unloadTexture and clearAllTextures pass locations to
 * method_4615 and drop them from the map. isTextureLoaded only reads the map.
 */
package org.alrolin.feather_remake.client.cosmetics.skins;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1044;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.Feather_remake;

public class CustomTextureManager {
    /**
     * An entry exists only after a load has fully succeeded, and it is removed only by the two
     * unload methods.
     */
    private static final Map<class_2960, class_1044> LOADED_TEXTURES = new HashMap<>();

    public static boolean loadTextureFromFile(class_2960 textureLocation, File file) {
        // A location already in the map returns true without reading the file again. A null
        // location skips this check.
        if (textureLocation != null && LOADED_TEXTURES.containsKey(textureLocation)) {
            return true;
        }

        if (!file.exists()) {
            Feather_remake.LOGGER.warn("Skin file does not exist: {}", file.getAbsolutePath());
            return false;
        }

        try (FileInputStream inputStream = new FileInputStream(file)) {
            class_1011 image = class_1011.method_4309(inputStream);
            class_1043 dynamicTexture = new class_1043(() -> "Custom Skin: " + textureLocation, image);

            class_310.method_1551().method_1531().method_4616(textureLocation, dynamicTexture);
            // The entry is recorded only after method_4616 returns, so a failure anywhere earlier
            // leaves the map unchanged.
            LOADED_TEXTURES.put(textureLocation, dynamicTexture);

            Feather_remake.LOGGER.info("Successfully loaded skin texture: {}", textureLocation);
            return true;

        } catch (IOException e) {
            Feather_remake.LOGGER.error("Failed to load skin texture from file: {}", file.getAbsolutePath(), e);
            return false;
        } catch (Exception e) {
            Feather_remake.LOGGER.error("Unexpected error loading texture: {}", file.getAbsolutePath(), e);
            return false;
        }
    }

    public static void unloadTexture(class_2960 location) {
        if (location != null && LOADED_TEXTURES.containsKey(location)) {
            class_310.method_1551().method_1531().method_4615(location);
            LOADED_TEXTURES.remove(location);
        }
    }

    public static void clearAllTextures() {
        // Keys are only read inside the loop and cleared once afterwards, because removing them
        // during iteration would throw ConcurrentModificationException.
        for (class_2960 location : LOADED_TEXTURES.keySet()) {
            class_310.method_1551().method_1531().method_4615(location);
        }
        LOADED_TEXTURES.clear();
    }

    public static boolean isTextureLoaded(class_2960 location) {
        return location != null && LOADED_TEXTURES.containsKey(location);
    }
}
