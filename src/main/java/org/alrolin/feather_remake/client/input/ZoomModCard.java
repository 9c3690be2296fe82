/*
 * Builds the card for the zoom feature, whose getter and setter are bound to ZoomSettings.enabled,
 * with the settings saved on every write. The press handler acts only on button 0. It checks the
 * toggle rectangle first, then a 16-by-16 gear square that opens ZoomCustomizerScreen, and
 * otherwise passes the press to ModCard.
 */
package org.alrolin.feather_remake.client.input;

import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.alrolin.feather_remake.client.gui.ZoomCustomizerScreen;
import org.alrolin.feather_remake.client.gui.element.ModCard;
import org.alrolin.feather_remake.client.settings.ZoomSettings;

public class ZoomModCard extends ModCard {

    private static final class_2960 ICON = class_2960.method_60655(
            "feather_remake", "textures/icons/look.png"
    );

    public ZoomModCard(int x, int y) {
        super(x, y, ICON, "Zoom",
                () -> ZoomSettings.enabled,
                value -> {
                    ZoomSettings.enabled = value;
                    ZoomSettings.save();
                },
                "pvp"
        );
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubled) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        int button = event.method_74245();

        // Other buttons return false without reaching ModCard, so the base card never sees them.
        if (button != 0) return false;

        int toggleWidth = 48, toggleHeight = 14;
        // Both rectangles sit 22 above the bottom edge, and the toggle ends 6 in from the right.
        // With method_46426() at 10 and field_22758 at 150, toggleX is 10 + 150 - 48 - 6 = 106, so
        // x from 106 to 154 hits, both ends included.
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;

        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            setEnabled(!isEnabled());
            return true;
        }

        int gearX = this.method_46426() + 6, gearY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= gearX && mouseX <= gearX + 16 && mouseY >= gearY && mouseY <= gearY + 16) {
            // Open the customizer with the current screen as parent
            class_310.method_1551().method_1507(
                    new ZoomCustomizerScreen(class_310.method_1551().field_1755)
            );
            return true;
        }

        return super.method_25402(event, doubled);
    }

    /**
     * The getter and setter from the constructor read and write ZoomSettings.enabled, the switch
     * ZoomMixin checks; the zoom key still decides when zoom is held.
     */
    private boolean isEnabled() { return this.getter.get(); }
    private void setEnabled(boolean value) { this.setter.accept(value); }
}
