/*
 * Keeps no state: each frame it asks the client for its current frame-rate value and passes the
 * text to the shared renderText.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;

/**
 * Shows the frames per second as "FPS: 60".
 */
public class FpsHud extends AbstractHudElement {

    public FpsHud() {
        super(
                "fps_hud",
                "FPS",
                class_2960.method_60655("feather_remake", "textures/icons/fps.png"),
                1
        );

        setBaseSize(60, 14);
        setPosition(120, 10);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        renderText(graphics, isEditScreen, mouseX, mouseY, "FPS: " + class_310.method_1551().method_47599());
    }
}
