/*
 * Perspective card in the "pvp" group whose state comes from PerspectiveMod::isEnabled. Its setter
 * ignores its argument, toggles PerspectiveMod and saves FeatherSettings, so
 * setEnabled(!isEnabled()) below amounts to one toggle.
 */
package org.alrolin.feather_remake.client.freelook;

import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.gui.element.ModCard;
import org.alrolin.feather_remake.client.settings.FeatherSettings;

public class PerspectiveModCard extends ModCard {

    public PerspectiveModCard(int x, int y) {
        super(x, y,
                class_2960.method_60655("feather_remake", "textures/icons/freelook.png"),
                "Perspective",
                PerspectiveMod::isEnabled,
                value -> {
                    PerspectiveMod.toggle();
                    FeatherSettings.save();
                },
                "pvp"
        );
    }

    @Override
    public void method_25348(class_11909 event, boolean doubled) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        int button = event.method_74245();

        // Only the left button acts. Clicks outside the two rectangles do nothing, since the
        // parent's click handling is not called.
        if (button != 0) return;

        int toggleWidth = 48;
        int toggleHeight = 14;
        // With method_46426() at 100 and field_22758 at 200, toggleX is 100 + 200 - 48 - 6 = 246,
        // so the switch spans x 246 to 294. Both rectangles sit 22 above the bottom edge, and
        // their bounds are inclusive.
        int toggleX = method_46426() + field_22758 - toggleWidth - 6;
        int toggleY = method_46427() + field_22759 - 22;

        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            setEnabled(!isEnabled());
            return;
        }

        int gearX = method_46426() + 6;
        int gearY = method_46427() + field_22759 - 22;
        int gearSize = 16;

        if (mouseX >= gearX && mouseX <= gearX + gearSize && mouseY >= gearY && mouseY <= gearY + gearSize) {
            class_310.method_1551().method_1507(null);
        }
    }

    private boolean isEnabled() {
        return getter.get();
    }

    private void setEnabled(boolean value) {
        setter.accept(value);
    }
}
