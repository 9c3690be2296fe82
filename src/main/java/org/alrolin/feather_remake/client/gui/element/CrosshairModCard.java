/*
 * Shows the Custom Crosshair card, backed by the static CrosshairSettings.customCrosshairEnabled
 * flag. A left click on the bottom-right toggle flips the flag, and a click on the 16 px gear area
 * at the bottom-left opens the crosshair settings screen.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.gui.CrosshairSettingsScreen;
import org.alrolin.feather_remake.client.settings.CrosshairSettings;

/**
 * Card for the custom crosshair. Toggling writes CrosshairSettings and saves it.
 */
public class CrosshairModCard extends ModCard {

    /**
     * The setter writes the flag and saves right away, so a toggle persists without any further
     * step.
     */
    public CrosshairModCard(int x, int y) {
        super(x, y,
                class_2960.method_60655("feather_remake", "textures/icons/crosshair.png"),
                "Custom Crosshair",
                () -> CrosshairSettings.customCrosshairEnabled,
                value -> {
                    CrosshairSettings.customCrosshairEnabled = value;
                    CrosshairSettings.save();
                },
                "pvp");
    }

    @Override
    public void method_25348(class_11909 event, boolean doubled) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        int button = event.method_74245();
        // Clicks with any button other than 0 are ignored.
        if (button != 0) return;

        int toggleWidth = 48;
        int toggleHeight = 14;
        // The toggle is 48 px wide and sits 6 px in from the right edge and 22 px above the
        // bottom; both ends are inclusive.
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            // Returning here keeps a toggle click from also reaching the gear test.
            this.setEnabled(!isEnabled());
            return;
        }

        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= gearX && mouseX <= gearX + 16 && mouseY >= gearY && mouseY <= gearY + 16) {
            // Unlike the other cards, this screen is built with no argument.
            class_310.method_1551().method_1507(new CrosshairSettingsScreen());
        }
    }

    private boolean isEnabled() {
        return this.getter.get();
    }

    private void setEnabled(boolean value) {
        this.setter.accept(value);
    }
}
