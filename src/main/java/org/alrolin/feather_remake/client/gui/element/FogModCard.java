/*
 * Shows the Fog Customizer card, backed by the static FogSettings.enabled flag. A left click on
 * the bottom-right toggle flips the flag through ModCard's setter, and a click on the 16 px gear
 * area opens FogSettingsScreen. That screen returns to the screen that was open at the moment of
 * the click.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.settings.FogSettings;

/**
 * Card for the fog customizer. Toggling writes FogSettings.enabled and saves it.
 */
public class FogModCard extends ModCard {

    /**
     * Getter and setter both go straight to FogSettings, so the card shows whatever value is
     * there, even if the settings screen changed it.
     */
    public FogModCard(int x, int y) {
        super(x, y,
                class_2960.method_60655("feather_remake", "textures/icons/fog.png"),
                "Fog Customizer",
                () -> FogSettings.enabled,
                value -> {
                    FogSettings.enabled = value;
                    FogSettings.save();
                },
                "pvp");
    }

    @Override
    public void method_25348(class_11909 event, boolean doubled) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        int button = event.method_74245();
        // Only button 0 is handled.
        if (button != 0) return;

        // Toggle button clicked
        int toggleWidth = 48;
        int toggleHeight = 14;
        // Example: card x 0, width 150 gives toggleX 96, covering x 96 to 144 inclusive.
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            this.setEnabled(!isEnabled());
            // The early return means the gear test runs only for clicks outside the toggle.
            return;
        }

        // Gear button clicked
        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= gearX && mouseX <= gearX + 16 && mouseY >= gearY && mouseY <= gearY + 16) {
            // The current screen becomes the parent that FogSettingsScreen's Done button switches
            // back to.
            class_310.method_1551().method_1507(new FogSettingsScreen(class_310.method_1551().field_1755));
        }
    }

    private boolean isEnabled() {
        return this.getter.get();
    }

    private void setEnabled(boolean value) {
        this.setter.accept(value); // This already updates settings and saves automatically
    }
}
