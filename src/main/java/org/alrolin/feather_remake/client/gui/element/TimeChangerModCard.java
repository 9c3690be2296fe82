/*
 * A ModCard bound to TimeChanger's enabled flag in the new category. Its setter saves
 * TimeChangerConfig after every change. It replaces ModCard's click handler with a 48 by 14 toggle
 * box and a gear that opens TimeChangerScreen, passing in the current screen.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.config.TimeChanger;
import org.alrolin.feather_remake.client.config.TimeChangerConfig;
import org.alrolin.feather_remake.client.gui.TimeChangerScreen;

public class TimeChangerModCard extends ModCard {

    public TimeChangerModCard(int x, int y) {
        super(
                x, y,
                class_2960.method_60655("feather_remake", "textures/icons/time.png"),
                "Time Changer",
                TimeChanger::isEnabled,
                value -> {
                    TimeChanger.setEnabled(value);
                    // Saving sits inside the setter, so every toggle writes the config.
                    TimeChangerConfig.save();
                },
                "new"
        );
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        // Toggle button bounds
        int toggleWidth = 48;
        int toggleHeight = 14;
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;

        // For a card at (0,0) this box spans x 63 to 111 and y 49 to 63. The mouse button is not
        // read, and ModCard's handler is never called, so its visible check does not apply here.
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            setEnabled(!isEnabled());
            return true;
        }

        // Gear button bounds
        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= gearX && mouseX <= gearX + 16 &&
                mouseY >= gearY && mouseY <= gearY + 16) {
            class_310.method_1551().method_1507(
                    new TimeChangerScreen(
                            class_310.method_1551().field_1755
                    )
            );
            return true;
        }

        // Clicks outside both boxes return false without reaching the base class.
        return false;
    }

    private boolean isEnabled() {
        return getter.get();
    }

    private void setEnabled(boolean value) {
        setter.accept(value);
    }
}
