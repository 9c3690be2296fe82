/*
 * Card for the waypoint feature: it hands ModCard an icon, a label, the "pvp" string, a getter
 * that reads WaypointManager's enabled flag and a setter that writes it. Clicks are hit-tested
 * against two boxes along the card's bottom edge. A 48×14 toggle at the right flips the flag
 * through the setter, and a 16-pixel gear at the left opens WaypointScreen.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.resources.ResourceLocation;

import org.alrolin.feather_remake.client.settings.FeatherSettings;
import org.alrolin.feather_remake.client.waypoint.WaypointManager;
import org.alrolin.feather_remake.client.waypoint.WaypointScreen;

public class WaypointModCard extends ModCard {

    public WaypointModCard(int x, int y) {
        super(x, y, ResourceLocation.fromNamespaceAndPath("feather_remake", "textures/icons/waypoint.png").toIdentifier(),
                "Waypoints", () -> WaypointManager.isEnabled(), value -> {
            WaypointManager.setEnabled(value);
            // Saving inside the setter stores every toggle at once, so no separate save call is
            // needed.
            FeatherSettings.save();
        }, "pvp");
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();

        // The toggle sits 6 px in from the right edge and 22 px above the bottom, e.g. x=10 and
        // field_22758=150 give toggleX = 10+150-48-6 = 106.
        int toggleWidth = 48;
        int toggleHeight = 14;

        // Toggle button bounds
        int toggleX = method_46426() + field_22758 - toggleWidth - 6;
        int toggleY = method_46427() + field_22759 - 22;

        // Gear icon bounds
        int gearX = method_46426() + 6;
        int gearY = method_46427() + field_22759 - 16 - 6;
        int gearSize = 16;

        // Both bounds checks are inclusive, and the toggle is tested first.
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            setEnabled(!isEnabled());
            return true;
        }

        if (mouseX >= gearX && mouseX <= gearX + gearSize &&
                mouseY >= gearY && mouseY <= gearY + gearSize) {
            class_310.method_1551().method_1507(new WaypointScreen());
            return true;
        }

        // Clicks outside both boxes are not handled here, and the super implementation is never
        // called.
        return false;
    }

    private boolean isEnabled() {
        return getter.get();
    }

    private void setEnabled(boolean value) {
        setter.accept(value);
    }

}
