package org.alrolin.feather_remake.client.util;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.settings.LowFireSettings;

/**
 * Drawn from the HUD callback while the warning is enabled, the player burns and its health is at
 * or below the threshold: an orange border round the screen edge and a fire icon above the
 * hotbar, both at the set opacity.
 */
public class LowFireWarning {
    private static final class_2960 ICON = class_2960.method_60655("feather_remake", "textures/icons/low_fire.png");

    public static void render(class_332 graphics) {
        class_746 player = class_310.method_1551().field_1724;
        if (!LowFireSettings.isEnabled() || !player.method_5809()
                || player.method_6032() > LowFireSettings.getThreshold()) return;

        // Opacity 0.5 gives an alpha of 127 (0x7F).
        int alpha = (int) (LowFireSettings.getOpacity() * 255) << 24;
        int width = graphics.method_51421();
        int height = graphics.method_51443();
        if (LowFireSettings.showBorder()) {
            graphics.method_49601(0, 0, width, height, alpha | 0xFF5500);
        }
        if (LowFireSettings.showIcon()) {
            graphics.method_25293(class_10799.field_56883, ICON, width / 2 - 8, height - 72, 0, 0, 16, 16, 16, 16, 16, 16, alpha | 0xFFFFFF);
        }
    }
}
