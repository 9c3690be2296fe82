/*
 * Each frame this looks up the biome at the player's block position in the client world and takes
 * the path of its registry key. It turns that path into title case and hands the line to the
 * shared renderText. Nothing is kept between frames.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;

/**
 * Shows the biome at the player's feet, e.g. "Biome: Dark Forest".
 */
public class BiomeHud extends AbstractHudElement {

    public BiomeHud() {
        super(
                "biome_hud",
                "Biome",
                class_2960.method_60655("feather_remake", "textures/icons/biome.png"),
                1
        );

        setBaseSize(110, 14);
        setPosition(230, 28);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        class_310 mc = class_310.method_1551();
        // Both the player and the world are needed for the lookup, so nothing is drawn before a
        // world is loaded.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // If the biome entry has no registry key, the optional is empty and the text reads
        // "Unknown".
        String biome = mc.field_1687.method_23753(mc.field_1724.method_24515()).method_40230()
                .map(key -> formatName(key.method_29177().method_12832()))
                .orElse("Unknown");

        renderText(graphics, isEditScreen, mouseX, mouseY, "Biome: " + biome);
    }

    /**
     * "dark_forest" becomes "Dark Forest".
     */
    private static String formatName(String path) {
        StringBuilder name = new StringBuilder();
        for (String word : path.split("_")) {
            // Empty pieces from leading or doubled underscores are skipped, so "_a__b" becomes "A
            // B" with no extra spaces.
            if (word.isEmpty()) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
