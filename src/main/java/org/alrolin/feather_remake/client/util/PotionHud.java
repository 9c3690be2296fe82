package org.alrolin.feather_remake.client.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;

/**
 * Lists the player's active effects with level and time left, e.g. "Speed II 1:30". It takes the
 * place of the game's own effect icons, which PotionHudMixin hides.
 */
public class PotionHud extends AbstractHudElement {

    private static final String[] LEVELS = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    public PotionHud() {
        super(
                "potion_hud",
                "Potion Effects",
                class_2960.method_60655("feather_remake", "textures/icons/potion.png"),
                1
        );

        setBaseSize(120, 14);
        setPosition(10, 190);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return;

        List<String> lines = new ArrayList<>();
        for (class_1293 effect : player.method_6026()) {
            lines.add(formatEffect(effect));
        }
        if (lines.isEmpty()) {
            // Nothing to show outside the editor; in it the box stays findable.
            if (!isEditScreen) return;
            lines.add("No effects");
        }

        // The height follows the number of effects, 10 units a line; the width the longest line.
        height = lines.size() * 10 + 4;
        width = lines.stream().mapToInt(class_310.method_1551().field_1772::method_1727).max().getAsInt() + 4;
        renderText(graphics, isEditScreen, mouseX, mouseY, lines.toArray(new String[0]));
    }

    /**
     * Amplifier 0 is level I. The time is minutes and seconds of the ticks left (20 a second).
     */
    private static String formatEffect(class_1293 effect) {
        String name = class_2561.method_43471(effect.method_5579().method_5567()).getString();
        int amplifier = effect.method_5578();
        String level = amplifier < LEVELS.length ? LEVELS[amplifier] : String.valueOf(amplifier + 1);
        int seconds = effect.method_5584() / 20;
        return String.format("%s %s %d:%02d", name, level, seconds / 60, seconds % 60);
    }
}
