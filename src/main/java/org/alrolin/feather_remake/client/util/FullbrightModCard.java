package org.alrolin.feather_remake.client.util;

import net.minecraft.class_2960;

import org.alrolin.feather_remake.client.gui.element.ModCard;
import org.alrolin.feather_remake.client.settings.FullbrightSettings;

/**
 * Card for fullbright. Toggling writes FullbrightSettings.enabled and saves it; FullbrightSettings.tick
 * applies it on the next in-world tick. Fullbright has no settings, so the gear does nothing.
 */
public class FullbrightModCard extends ModCard {

    public FullbrightModCard(int x, int y) {
        super(x, y,
                class_2960.method_60655("feather_remake", "textures/icons/fullbright.png"),
                "Fullbright",
                () -> FullbrightSettings.enabled,
                value -> {
                    FullbrightSettings.enabled = value;
                    FullbrightSettings.save();
                },
                "pvp");
    }
}
