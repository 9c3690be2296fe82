package org.alrolin.feather_remake.client.util;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;

/**
 * Shows where the player looks as a compass point and the yaw, e.g. "Facing: N (180°)".
 */
public class CompassHud extends AbstractHudElement {

    /**
     * Yaw 0 looks south and grows clockwise: 90 is west, 180 north, 270 east.
     */
    private static final String[] DIRECTIONS = {"S", "SW", "W", "NW", "N", "NE", "E", "SE"};

    public CompassHud() {
        super(
                "compass_hud",
                "Compass",
                class_2960.method_60655("feather_remake", "textures/icons/compass.png"),
                1
        );

        setBaseSize(90, 14);
        setPosition(230, 10);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        // Wraps any yaw into 0..360. For example, -90 becomes 270 (east).
        float yaw = ((player.method_36454() % 360f) + 360f) % 360f;
        // Each point covers 45 degrees centred on it, so 200 is still north.
        String direction = DIRECTIONS[Math.round(yaw / 45f) % 8];

        renderText(graphics, isEditScreen, mouseX, mouseY, "Facing: " + direction + " (" + Math.round(yaw) % 360 + "°)");
    }
}
