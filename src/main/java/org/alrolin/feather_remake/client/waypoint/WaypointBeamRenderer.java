/*
 * Draws a tall textured column at a world position, widened with distance from the camera and
 * scrolled over time. renderBeam drops calls that have no collector or player or lie beyond the
 * cutoff, packs the float channels back into one colour and translates to the point relative to
 * the camera. It then hands over to renderBeamInternal, which emits an inner and an outer box for
 * each one-unit height step through renderBeamSection and vertex. The translation and the later
 * rotation both fall between the method_22903 and method_22909 calls in renderBeam.
 */
package org.alrolin.feather_remake.client.waypoint;

import net.minecraft.class_11659;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

public class WaypointBeamRenderer {
    private static final class_2960 BEAM_TEXTURE = class_2960.method_60656("textures/entity/beacon_beam.png");
    private static final float BEAM_RADIUS = 0.2F;
    private static final float GLOW_RADIUS = 0.25F;
    /**
     * Divided by 8 in renderBeamInternal, giving 256 height steps.
     */
    private static final int MAX_HEIGHT = 2048;

    public static void renderBeam(class_4587 poseStack, class_4597 bufferSource,
                                  class_11659 submitNodeCollector, class_243 cameraPos,
                                  double x, double y, double z, float red, float green, float blue,
                                  float alpha, long worldTime, String name) {
        if (submitNodeCollector == null) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        double dx = x - cameraPos.field_1352;
        double dy = y - cameraPos.field_1351;
        double dz = z - cameraPos.field_1350;
        // Straight-line distance in blocks from camera to the base point, used both for the cutoff
        // and for the width scale.
        float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);

        // Cutoff is the method_38521 value times 16; the return comes before method_22903, so no
        // matching method_22909 is needed.
        if (distance > mc.field_1690.method_38521() * 16) return;

        poseStack.method_22903();
        poseStack.method_22904(x - cameraPos.field_1352, y - cameraPos.field_1351, z - cameraPos.field_1350);

        // Width only grows past 96 blocks and never drops below 1; at 192 blocks the scale is 2.
        float beamScale = Math.max(1.0F, distance / 96.0F);
        // worldTime % 40 keeps this part in 0..39 before the method_47600 value is added, so the
        // scroll offset stays small instead of growing with the world clock.
        float animationTime = (worldTime % 40) + mc.method_47600();

        // Repacks the 0..1 channels as ARGB; alpha 1.0 gives 255 << 24, which sets the sign bit,
        // and only the bit pattern is passed on.
        int color = ((int)(alpha * 255) << 24) |
                ((int)(red * 255) << 16) |
                ((int)(green * 255) << 8) |
                ((int)(blue * 255));

        renderBeamInternal(poseStack, bufferSource, submitNodeCollector, animationTime, color, beamScale);

        poseStack.method_22909();
    }

    private static void renderBeamInternal(class_4587 poseStack, class_4597 bufferSource,
                                           class_11659 submitNodeCollector, float animationTime,
                                           int color, float beamScale) {
        // Applied on top of the translation made in renderBeam and undone with it by that method's
        // method_22909.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-90.0F));

        class_4588 vertexConsumer = bufferSource.method_73477(class_1921.method_23592(BEAM_TEXTURE, false));

        class_4587.class_4665 pose = poseStack.method_23760();
        pose.method_23761();

        float beamHeight = MAX_HEIGHT / 8.0F;
        // Radii are half-widths: at scale 1 the inner box spans 0.2 across (±0.1) and the outer
        // one 0.25; at scale 2 both double.
        float currentBeamRadius = BEAM_RADIUS * beamScale * 0.5F;
        float currentGlowRadius = GLOW_RADIUS * beamScale * 0.5F;

        // The same offset is added to every section's v, so the texture slides along the beam as
        // animationTime changes.
        float vOffset = -animationTime * 0.2F - class_3532.method_15375(-animationTime * 0.1F);

        // The inclusive bound runs 257 times for a beamHeight of 256, the last section spanning
        // heights 256 to 257; each pass emits the inner box, then the outer one.
        for (int i = 0; i <= beamHeight; i++) {
            float heightFraction = i / beamHeight;
            float nextHeightFraction = (i + 1) / beamHeight;

            renderBeamSection(pose, vertexConsumer, color,
                    -currentBeamRadius, currentBeamRadius, -currentBeamRadius, currentBeamRadius,
                    i, i + 1, heightFraction, nextHeightFraction, vOffset);

            renderBeamSection(pose, vertexConsumer, color,
                    -currentGlowRadius, currentGlowRadius, -currentGlowRadius, currentGlowRadius,
                    i, i + 1, heightFraction, nextHeightFraction, vOffset);
        }
    }

    /**
     * Emits four quads of four vertices each: the z1 face, the z2 face, the x1 face and the x2
     * face, forming the side walls of a box from y1 to y2 with no top or bottom.
     */
    private static void renderBeamSection(class_4587.class_4665 pose, class_4588 vertexConsumer, int color,
                                          float x1, float x2, float z1, float z2, int y1, int y2,
                                          float u1, float u2, float vOffset) {
        float v1 = vOffset + u1;
        float v2 = vOffset + u2;

        vertex(pose, vertexConsumer, color, x1, y1, z1, u1, v1);
        vertex(pose, vertexConsumer, color, x2, y1, z1, u2, v1);
        vertex(pose, vertexConsumer, color, x2, y2, z1, u2, v2);
        vertex(pose, vertexConsumer, color, x1, y2, z1, u1, v2);

        vertex(pose, vertexConsumer, color, x1, y1, z2, u1, v1);
        vertex(pose, vertexConsumer, color, x1, y2, z2, u1, v2);
        vertex(pose, vertexConsumer, color, x2, y2, z2, u2, v2);
        vertex(pose, vertexConsumer, color, x2, y1, z2, u2, v1);

        vertex(pose, vertexConsumer, color, x1, y1, z1, u1, v1);
        vertex(pose, vertexConsumer, color, x1, y2, z1, u1, v2);
        vertex(pose, vertexConsumer, color, x1, y2, z2, u2, v2);
        vertex(pose, vertexConsumer, color, x1, y1, z2, u2, v1);

        vertex(pose, vertexConsumer, color, x2, y1, z2, u1, v1);
        vertex(pose, vertexConsumer, color, x2, y2, z2, u1, v2);
        vertex(pose, vertexConsumer, color, x2, y2, z1, u2, v2);
        vertex(pose, vertexConsumer, color, x2, y1, z1, u2, v1);
    }

    /**
     * Every vertex gets the same colour and the fixed values 0, 15728880 and the vector (0, 1, 0),
     * whichever face it belongs to.
     */
    private static void vertex(class_4587.class_4665 pose, class_4588 vertexConsumer, int color,
                               float x, float y, float z, float u, float v) {
        vertexConsumer.method_56824(pose, x, y, z)
                .method_39415(color)
                .method_22913(u, v)
                .method_22922(0)
                .method_60803(15728880)
                .method_60831(pose, 0.0F, 1.0F, 0.0F);
    }
}
