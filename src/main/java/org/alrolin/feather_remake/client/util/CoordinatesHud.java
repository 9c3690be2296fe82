/*
 * Each frame this reads the player's x, y and z and passes them to the shared renderText as three
 * lines. Nothing is stored between frames.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;

/**
 * Shows the player's position, one axis a line, to one decimal.
 */
public class CoordinatesHud extends AbstractHudElement {

    public CoordinatesHud() {
        super(
                "coordinates_hud",
                "Coordinates",
                class_2960.method_60655("feather_remake", "textures/icons/coordinates.png"),
                1
        );

        setBaseSize(90, 34);
        setPosition(120, 82);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        // String.format uses the default locale, so the decimal separator may be a comma. Values
        // round half up, so 12.25 shows as 12.3.
        renderText(graphics, isEditScreen, mouseX, mouseY,
                String.format("X: %.1f", player.method_23317()),
                String.format("Y: %.1f", player.method_23318()),
                String.format("Z: %.1f", player.method_23321()));
    }
}
