/*
 * Mod card for the low-fire warning that hands its icon, name, enabled getter and setter, and the
 * "new" tag to ModCard. Its click handler hit-tests a toggle at the card's bottom right and a
 * 16-pixel gear at its bottom left. The toggle flips and saves the setting, and the gear opens
 * LowFireSettingsScreen with the current screen as its parent.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.gui.LowFireSettingsScreen;
import org.alrolin.feather_remake.client.gui.element.ModCard;
import org.alrolin.feather_remake.client.settings.FeatherSettings;
import org.alrolin.feather_remake.client.settings.LowFireSettings;

public class LowFireModCard extends ModCard {
    private static final class_2960 ICON = class_2960.method_60655("feather_remake", "textures/icons/low_fire.png");

    public LowFireModCard(int x, int y) {
        super(x, y, ICON, "Low Fire Warning", LowFireSettings::isEnabled, value -> {
            LowFireSettings.setEnabled(value);
            FeatherSettings.save();
        }, "new");
    }

    @Override
    public void method_25348(class_11909 event, boolean doubled) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        // Toggle button dimensions
        int toggleWidth = 48;
        int toggleHeight = 14;
        // The toggle sits 6 pixels from the right edge and 22 above the bottom; a card at x=100
        // with width 150 gives toggleX 196, spanning to 244.
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;

        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            setEnabled(!isEnabled());
            FeatherSettings.save();
            // Returning early stops a toggle click from also being tested against the gear.
            return;
        }

        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;

        if (mouseX >= gearX && mouseX <= gearX + 16 &&
                mouseY >= gearY && mouseY <= gearY + 16) {
            openSettingsScreen();
        }
    }

    private void openSettingsScreen() {
        // The screen open now becomes the parent, so Back on the settings page returns to it.
        class_310.method_1551().method_1507(new LowFireSettingsScreen(
                class_2561.method_43470("Low Fire Settings"),
                class_310.method_1551().field_1755
        ));
    }

    private boolean isEnabled() {
        return LowFireSettings.isEnabled();
    }

    private void setEnabled(boolean value) {
        LowFireSettings.setEnabled(value);
        FeatherSettings.save();
    }
}
