/*
 * Draws the tick rate last stored in TpsManager with one decimal, so 17.5 reads "TPS: 17.5". It
 * reads no player or connection and checks only that it is enabled.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_2960;
import net.minecraft.class_332;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;
import org.alrolin.feather_remake.client.server.TpsManager;

/**
 * Shows the server's ticks per second as "TPS: 20.0", as TpsManager last measured it.
 */
public class TpsHud extends AbstractHudElement {

    public TpsHud() {
        super(
                "tps_hud",
                "TPS",
                class_2960.method_60655("feather_remake", "textures/icons/tps.png"),
                1
        );

        setBaseSize(70, 14);
        setPosition(120, 64);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        // %.1f rounds to one place, so 19.96 prints as "TPS: 20.0".
        renderText(graphics, isEditScreen, mouseX, mouseY, String.format("TPS: %.1f", TpsManager.getTps()));
    }
}
