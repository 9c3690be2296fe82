/*
 * Shows the Hit Color card, backed by the static HitColorConfig.enabled flag. A click on the
 * bottom-right toggle flips the flag and saves it, and a click on the 16 px gear area at the
 * bottom-left opens HitColorScreen.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.config.HitColorConfig;
import org.alrolin.feather_remake.client.gui.HitColorScreen;

/**
 * Card for hit color. Toggling writes HitColorConfig.enabled and saves it.
 */
public class HitColorModCard extends ModCard {

    /**
     * The setter writes the flag and saves in the same step, so a toggle persists immediately.
     */
    public HitColorModCard(int x, int y) {
        super(x, y,
                class_2960.method_60655("feather_remake", "textures/icons/hit.png"),
                "Hit Color",
                () -> HitColorConfig.enabled,
                value -> {
                    HitColorConfig.enabled = value;
                    HitColorConfig.save();
                },
                "pvp");
    }

    @Override
    public void method_25348(class_11909 event, boolean doubled) {
        // This handler does not check the event's button, so it acts on whichever button the event
        // carries.
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();

        // Toggle button clicked
        int toggleWidth = 48;
        int toggleHeight = 14;
        // Toggle bounds are inclusive. Example: card x 20, width 140 gives toggleX 106, reaching
        // 154.
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            this.setEnabled(!isEnabled());
            // Returning stops a toggle click from also reaching the gear check.
            return;
        }

        // Gear button clicked - opens hit color settings
        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;
        // The gear area is 16 by 16 px, 6 px from the left edge and on the same row as the toggle.
        if (mouseX >= gearX && mouseX <= gearX + 16 && mouseY >= gearY && mouseY <= gearY + 16) {
            // The screen is built with no argument.
            class_310.method_1551().method_1507(new HitColorScreen());
        }
    }

    private boolean isEnabled() {
        return this.getter.get();
    }

    private void setEnabled(boolean value) {
        this.setter.accept(value); // This updates HitColorConfig and saves
    }
}
