/*
 * Maps each player UUID to one of six bundled cape textures, caching the choice in memory and
 * saving the latest selection through CapeConfig. getCape fills a missing entry from the saved
 * index on first lookup. setCape and cycleCape wrap any integer into range before storing it and
 * saving the config.
 */
package org.alrolin.feather_remake.client.cosmetics;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;

import org.alrolin.feather_remake.client.config.CapeConfig;

public class CapeManager {
    private static final class_2960[] CAPES = {
            class_2960.method_60655("feather_remake", "textures/cape/cape1.png"),
            class_2960.method_60655("feather_remake", "textures/cape/cape2.png"),
            class_2960.method_60655("feather_remake", "textures/cape/cape3.png"),
            class_2960.method_60655("feather_remake", "textures/cape/cape4.png"),
            class_2960.method_60655("feather_remake", "textures/cape/cape5.png"),
            class_2960.method_60655("feather_remake", "textures/cape/cape6.png")
    };
    /**
     * Static, so the screen and both render layers share it; entries are only ever added.
     */
    private static final Map<UUID, Integer> playerCapes = new HashMap<>();

    public static void setCape(UUID uuid, int index) {
        // Floor-mod wraps negatives as well: with six capes, -1 gives ((-1 % 6) + 6) % 6 = 5, and
        // 7 gives 1.
        int safeIndex = ((index % CAPES.length) + CAPES.length) % CAPES.length;
        playerCapes.put(uuid, safeIndex);
        // The wrapped index also becomes the saved default, written at once.
        CapeConfig.get().selectedCapeIndex = safeIndex;
        CapeConfig.save();
    }

    public static class_2960 getCape(UUID uuid) {
        Integer idx = playerCapes.get(uuid);
        if (idx == null) {
            // Once copied in here, later config changes no longer reach this UUID unless setCape
            // runs for it.
            idx = CapeConfig.get().selectedCapeIndex;
            playerCapes.put(uuid, idx);
        }
        return CAPES[idx];
    }

    public static int getCapeIndex(UUID uuid) {
        // Unlike getCape, the fallback is returned without being stored.
        return playerCapes.getOrDefault(uuid, CapeConfig.get().selectedCapeIndex);
    }

    public static void cycleCape(UUID uuid, int step) {
        int current = getCapeIndex(uuid);
        // The step may be negative or larger than the count; setCape wraps it, so index 0 with
        // step -1 lands on 5.
        setCape(uuid, current + step);
    }

    public static class_2960[] getCapePreviews() {
        // Hands out the internal array itself, so writing into it changes what getCape returns.
        return CAPES;
    }
}
