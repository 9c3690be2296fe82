/*
 * Each call draws a beam and a floating name for every stored waypoint whose dimension string
 * matches the current world. It draws nothing when WaypointSettings.enabled is false or there is
 * no player or world. World coordinates are passed on and turned into camera-relative offsets in
 * WaypointBeamRenderer and renderName.
 */
package org.alrolin.feather_remake.client.waypoint;

import net.minecraft.class_11659;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class WaypointRenderer {
    public static void renderWaypoints(class_4587 poseStack, class_4597 bufferSource,
                                       class_11659 submitNodeCollector, class_243 cameraPos,
                                       long worldTime) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        for (Waypoint wp : WaypointManager.getWaypoints()) {
            // The flag is checked inside the loop, so when disabled the list is still walked but
            // nothing is drawn.
            if (!WaypointSettings.enabled) continue;

            // Compared with the same string form that WaypointScreen stores and
            // WaypointUtils.getCurrentDimension returns.
            if (!wp.getDimension().equals(client.field_1687.method_27983().method_29177().toString())) continue;

            // Adding 0.5 to x and z centres the beam on the block; y stays at the block's base.
            double x = wp.getPos().method_10263() + 0.5;
            double y = wp.getPos().method_10264();
            double z = wp.getPos().method_10260() + 0.5;

            WaypointBeamRenderer.renderBeam(poseStack, bufferSource, submitNodeCollector, cameraPos,
                    x, y, z, wp.getRed(), wp.getGreen(), wp.getBlue(), wp.getAlpha(),
                    worldTime, wp.getName());

            renderName(poseStack, bufferSource, cameraPos, x, y, z, wp.getName());
        }
    }

    private static void renderName(class_4587 poseStack, class_4597 bufferSource,
                                   class_243 cameraPos, double x, double y, double z, String name) {
        class_310 mc = class_310.method_1551();
        class_327 font = mc.field_1772;

        double dx = x - cameraPos.field_1352;
        // Label sits 2.6 blocks above the waypoint's base.
        double dy = y - cameraPos.field_1351 + 2.6;
        double dz = z - cameraPos.field_1350;

        poseStack.method_22903();
        poseStack.method_22904(dx, dy, dz);
        poseStack.method_22907(mc.method_1561().field_4686.method_23767());
        // Each text unit becomes 0.025 blocks, so a name 40 units wide spans one block; the
        // negative x and y factors flip the text axes.
        poseStack.method_22905(-0.025F, -0.025F, 0.025F);

        int textWidth = font.method_1727(name);
        // Starting at minus half the width centres the name on the point.
        font.method_27521(name, -textWidth / 2f, 0, 0xFFFFFF, false,
                poseStack.method_23760().method_23761(), bufferSource, class_327.class_6415.field_33993, 0, 15728880);

        poseStack.method_22909();
    }
}
