package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_11909;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.config.FeatureToggles;
import org.alrolin.feather_remake.client.settings.FeatherSettings;

/**
 * Card for Full Grass. Toggling changes FeatureToggles.FULL_GRASS_ENABLED and saves it through
 * FeatherSettings.
 */
public class FullGrassModCard extends ModCard {

    public FullGrassModCard(int x, int y) {
        super(x, y,
                class_2960.method_60655("feather_remake", "textures/icons/grass.png"),
                "Full Grass",
                () -> FeatureToggles.FULL_GRASS_ENABLED,
                value -> {
                    FeatureToggles.FULL_GRASS_ENABLED = value;
                    FeatherSettings.save();
                    // Refresh world render when toggled
                    class_310 mc = class_310.method_1551();
                    // The refresh runs only when field_1687 is non-null.
                    if (mc.field_1687 != null) {
                        mc.field_1769.method_3279();
                    }
                },
                "new");
    }

    @Override
    public void method_25348(class_11909 event, boolean doubled) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();

        // Toggle button clicked
        int toggleWidth = 48;
        int toggleHeight = 14;
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            this.setEnabled(!isEnabled());
            return;
        }

        // Gear button clicked - shows an info message
        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;
        // The message goes to the player, so outside a world the gear does nothing.
        if (mouseX >= gearX && mouseX <= gearX + 16 && mouseY >= gearY && mouseY <= gearY + 16
                && class_310.method_1551().field_1724 != null) {
            class_310.method_1551().field_1724.method_7353(class_2561.method_43470("No settings for Full Grass"), true);
        }
    }

    private boolean isEnabled() {
        return this.getter.get();
    }

    /**
     * Bypasses the setter passed to the constructor. The refresh runs only when the value actually
     * changes, so setting the same value again does nothing.
     */
    private void setEnabled(boolean value) {
        boolean wasEnabled = FeatureToggles.FULL_GRASS_ENABLED;
        FeatureToggles.FULL_GRASS_ENABLED = value;
        FeatherSettings.save();
        if (wasEnabled != value) {
            // Refresh world render when toggled
            class_310 mc = class_310.method_1551();
            if (mc.field_1687 != null) {
                mc.field_1769.method_3279();
            }
        }
    }

    /**
     * Check if grass overlay should be rendered
     */
    public static boolean shouldRenderGrassOverlay(class_2680 state, class_2338 pos) {
        // Only states that are field_10219 qualify. pos does not affect the result.
        return FeatureToggles.FULL_GRASS_ENABLED && state.method_27852(class_2246.field_10219);
    }
}
