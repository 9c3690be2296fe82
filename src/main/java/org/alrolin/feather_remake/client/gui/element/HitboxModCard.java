/*
 * Shows the Hitbox card, backed by the static EntityHitboxConfig.enabled flag. A click on the
 * bottom-right toggle flips the flag, and a click on the 16 px gear area at the bottom-left opens
 * HitboxSettingsScreen. Any button reaches this handler, since it does not check which one was
 * pressed.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.config.EntityHitboxConfig;
import org.alrolin.feather_remake.client.gui.HitboxSettingsScreen;
import org.alrolin.feather_remake.client.settings.FeatherSettings;

/**
 * ModCard for the Hitbox feature.
 * Displays a custom icon and toggles the hitbox overlay when clicked.
 */
public class HitboxModCard extends ModCard {

    /**
     * Each toggle goes through the setter lambda, which saves twice.
     */
    public HitboxModCard(int x, int y) {
        super(x, y,
                class_2960.method_60655("feather_remake", "textures/icons/hitbox.png"),
                "Hitbox",
                () -> EntityHitboxConfig.enabled,
                value -> {
                    EntityHitboxConfig.enabled = value;
                    // The setter saves EntityHitboxConfig first and FeatherSettings after it, so a
                    // change goes to both stores every time.
                    EntityHitboxConfig.save();
                    FeatherSettings.save();
                },
                "pvp");
    }

    @Override
    public void method_25348(class_11909 event, boolean doubled) {
        // Coordinates are compared as doubles against the integer bounds.
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        
        // Toggle button (right side)
        int toggleWidth = 48;
        int toggleHeight = 14;
        // Inclusive bounds. Example: card x 0, width 120 gives a toggle from 66 to 114.
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            this.setEnabled(!isEnabled());
            // This return keeps one click from both toggling and opening the settings screen.
            return;
        }
        
        // Gear button (left side) - open settings
        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;
        // The gear area is checked only after the toggle test misses.
        if (mouseX >= gearX && mouseX <= gearX + 16 && mouseY >= gearY && mouseY <= gearY + 16) {
            class_310.method_1551().method_1507(new HitboxSettingsScreen());
        }
    }

    private boolean isEnabled() {
        return this.getter.get();
    }

    private void setEnabled(boolean value) {
        this.setter.accept(value);
    }
}
