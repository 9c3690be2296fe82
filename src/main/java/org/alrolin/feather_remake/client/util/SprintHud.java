/*
 * Draws "Sprinting" or "Walking" from the local player's sprint flag through AbstractHudElement's
 * renderText. Nothing is drawn while the element is disabled or when there is no player.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;

/**
 * Shows whether the player sprints: "Sprinting" or "Walking".
 */
public class SprintHud extends AbstractHudElement {

    public SprintHud() {
        super(
                "sprint_hud",
                "Sprint",
                class_2960.method_60655("feather_remake", "textures/icons/sprint.png"),
                1
        );

        setBaseSize(70, 14);
        setPosition(230, 46);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        // The flag is read on each call, so the text follows the player without the element
        // storing any state.
        renderText(graphics, isEditScreen, mouseX, mouseY, player.method_5624() ? "Sprinting" : "Walking");
    }
}
