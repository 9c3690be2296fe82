/*
 * Lists every stored waypoint with a Delete button per row, plus buttons to go back or open
 * WaypointScreen. method_25426 places the buttons and method_25394 draws the row text, both
 * starting at 40 and stepping by 25, so those constants must change together. Deleting rebuilds
 * the view by opening a fresh instance with the same parent.
 */
package org.alrolin.feather_remake.client.waypoint;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class WaypointListScreen extends class_437 {
    /**
     * Screen that Back passes to method_1507 and that each rebuilt instance is given.
     */
    private final class_437 parent;

    public WaypointListScreen(class_437 parent) {
        super(class_2561.method_43470("Waypoints"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int startY = 40;

        List<Waypoint> waypoints = WaypointManager.getWaypoints();

        for (int i = 0; i < waypoints.size(); i++) {
            Waypoint wp = waypoints.get(i);
            // Row i sits at 40 + 25i; the third waypoint (i = 2) has its button at y 90.
            int y = startY + i * 25;

            this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), btn -> {
                // wp is captured per row, so the button removes that exact object from the live
                // list, which also rewrites the file.
                WaypointManager.removeWaypoint(wp);
                // Buttons are built only in method_25426, so a new instance is opened to drop the
                // deleted row's button.
                class_310.method_1551().method_1507(new WaypointListScreen(parent));
            }).method_46434(centerX + 60, y, 60, 20).method_46431());
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), btn -> {
            class_310.method_1551().method_1507(parent);
        }).method_46434(centerX - 40, this.field_22790 - 30, 80, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("New"), btn -> {
            class_310.method_1551().method_1507(new WaypointScreen());
        }).method_46434(centerX - 40, this.field_22790 - 60, 80, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);

        List<Waypoint> waypoints = WaypointManager.getWaypoints();

        graphics.method_25300(this.field_22793, "Waypoints", this.field_22789 / 2, 15, 0xFFFFFFFF);

        int startY = 40;
        for (int i = 0; i < waypoints.size(); i++) {
            Waypoint wp = waypoints.get(i);
            int y = startY + i * 25;

            String text = wp.getName() + " (" +
                    wp.getPos().method_10263() + ", " +
                    wp.getPos().method_10264() + ", " +
                    wp.getPos().method_10260() + ")";
            // Text sits 6 pixels below the matching button's top edge and is tinted with the
            // waypoint's own ARGB colour.
            graphics.method_25303(this.field_22793, text, this.field_22789 / 2 - 100, y + 6, wp.getColor());

        }
    }

    /**
     * Empty body, so this method draws nothing.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {}
}
