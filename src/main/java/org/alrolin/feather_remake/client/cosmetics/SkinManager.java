/*
 * Stores a skin texture id and a slim-model flag for each player UUID, in two static maps shared
 * by every instance. Each mutator takes the UUID from field_1724 on the client returned by
 * class_310.method_1551() and returns with no change when field_1724 is null. It writes or removes
 * both maps, then calls refreshPlayerSkin. The static getters read the maps by UUID.
 */
package org.alrolin.feather_remake.client.cosmetics;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_310;

public class SkinManager {
    private static final Map<UUID, class_2960> CUSTOM_SKINS = new HashMap<>();
    private static final Map<UUID, Boolean> SLIM_MODELS = new HashMap<>();

    public void setDefaultSkin(String skinName, boolean slimModel) {
        // Get current player
        class_310 client = class_310.method_1551();
        // Without field_1724 there is no UUID to key the maps by.
        if (client.field_1724 == null) return;

        UUID playerId = client.field_1724.method_5667();
        class_2960 skinResource;

        // Any name other than exactly "Alex" (the match is case-sensitive) gets the steve path,
        // and a null skinName throws from equals.
        if (skinName.equals("Alex")) {
            skinResource = class_2960.method_60655("minecraft", "textures/entity/alex.png");
        } else {
            skinResource = class_2960.method_60655("minecraft", "textures/entity/steve.png");
        }

        // Both maps are written for the same key, so hasCustomSkin and isSlimModel stay in step,
        // and a repeat call replaces the earlier entry.
        CUSTOM_SKINS.put(playerId, skinResource);
        SLIM_MODELS.put(playerId, slimModel);

        refreshPlayerSkin();
    }

    public void setCustomSkin(class_2960 skinResource, boolean slimModel) {
        // Get current player
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        UUID playerId = client.field_1724.method_5667();

        CUSTOM_SKINS.put(playerId, skinResource);
        SLIM_MODELS.put(playerId, slimModel);

        refreshPlayerSkin();
    }

    public void resetSkin() {
        // Get current player
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        UUID playerId = client.field_1724.method_5667();

        // After this, getCustomSkin returns null and isSlimModel returns false for this UUID.
        CUSTOM_SKINS.remove(playerId);
        SLIM_MODELS.remove(playerId);

        refreshPlayerSkin();
    }

    private void refreshPlayerSkin() {
        // Reload the world renderer so the skin change is picked up
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        client.field_1769.method_3279();
    }

    public static class_2960 getCustomSkin(UUID playerId) {
        return CUSTOM_SKINS.get(playerId);
    }

    public static boolean hasCustomSkin(UUID playerId) {
        return CUSTOM_SKINS.containsKey(playerId);
    }

    public static boolean isSlimModel(UUID playerId) {
        // A UUID with no entry counts as not slim.
        return SLIM_MODELS.getOrDefault(playerId, false);
    }
}
