/*
 * Draws box outlines, and optionally translucent fills, around entities after renderLevel.
 * renderEntityHitboxes checks EntityHitboxConfig and that field_4088 has a world and a player. It
 * then runs renderCustomEntityHitboxes once for lines, and once more for fills when filled is set.
 * Each pass takes one layer from the buffer source and shifts each nearby entity's box by the
 * camera position. It emits vertices through renderBox or fillBox, then flushes that layer with
 * method_22994 before returning. Both passes use a freshly created class_4587 and the same
 * camera-relative coordinates.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_761;

import org.alrolin.feather_remake.client.config.EntityHitboxConfig;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererEntityHitboxMixin {

    /**
     * Shadowed from the target. The passes read its world, player, renderer and buffers.
     */
    @Shadow
    @Final
    private class_310 field_4088;

    /**
     * At TAIL, these draws come after everything else renderLevel did in that call.
     */
    @Inject(method = "renderLevel", at = @At("TAIL"))
    private void renderEntityHitboxes(CallbackInfo ci) {
        if (!EntityHitboxConfig.enabled || field_4088.field_1687 == null || field_4088.field_1724 == null) {
            return;
        }

        renderCustomEntityHitboxes(false);
        // The fill is a pass of its own, after the lines, as one layer's buffer is open at a time.
        if (EntityHitboxConfig.filled) {
            renderCustomEntityHitboxes(true);
        }
    }

    /**
     * fill selects method_49042's layer and fillBox; otherwise it uses method_23594's layer and
     * renderBox. Both read from field_4088 without checks, so the caller's null checks must come
     * first.
     */
    private void renderCustomEntityHitboxes(boolean fill) {
        class_4597.class_4598 bufferSource = field_4088.method_22940().method_23000();
        class_1921 layer = fill ? class_1921.method_49042() : class_1921.method_23594();
        class_4588 vertexConsumer = bufferSource.method_73477(layer);
        class_4587 poseStack = new class_4587();

        // Boxes are shifted by minus the camera position so the vertices are camera-relative. For
        // example, a box from x 100 to 101 with the camera at x 99.5 becomes 0.5 to 1.5.
        double cameraX = field_4088.field_1773.method_19418().method_19326().field_1352;
        double cameraY = field_4088.field_1773.method_19418().method_19326().field_1351;
        double cameraZ = field_4088.field_1773.method_19418().method_19326().field_1350;

        Vector3f color = EntityHitboxConfig.getColor();
        float r = color.x();
        float g = color.y();
        float b = color.z();
        // Lines use full opacity, while the fill pass passes a fixed 0.3 alpha instead of a.
        float a = 1.0f;

        for (class_1297 entity : field_4088.field_1687.method_18112()) {
            // Compares squared distance with maxDistance squared, so no square root is needed.
            // With maxDistance 32 the cutoff is 1024, so an entity 40 blocks away (1600) is
            // skipped.
            if (entity.method_5858(field_4088.field_1724) > EntityHitboxConfig.maxDistance * EntityHitboxConfig.maxDistance) {
                continue;
            }

            // Compares by reference, so only the exact field_1724 object is skipped when
            // includePlayer is false.
            if (entity == field_4088.field_1724 && !EntityHitboxConfig.includePlayer) {
                continue;
            }

            // Box relative to the camera position
            class_238 aabb = entity.method_5829().method_989(-cameraX, -cameraY, -cameraZ);
            if (fill) {
                fillBox(poseStack, vertexConsumer, aabb, r, g, b, 0.3f);
            } else {
                renderBox(poseStack, vertexConsumer, aabb, r, g, b, a);
            }
        }

        // Closes this pass by flushing its own layer, so the fill pass that follows can open its
        // layer.
        bufferSource.method_22994(layer);
    }

    /**
     * Draws the six faces as one quad each, as LevelRendererMixin fills a block. The corners of each
     * face are listed in perimeter order.
     */
    private void fillBox(class_4587 poseStack, class_4588 vertexConsumer, class_238 box, float r, float g, float b, float a) {
        // Reads the pose matrix once and reuses it for all 24 vertices of the six faces.
        Matrix4f pose = poseStack.method_23760().method_23761();

        double x0 = box.field_1323, y0 = box.field_1322, z0 = box.field_1321;
        double x1 = box.field_1320, y1 = box.field_1325, z1 = box.field_1324;

        // Bottom
        addQuad(vertexConsumer, pose,
                (float)x0, (float)y0, (float)z0,
                (float)x1, (float)y0, (float)z0,
                (float)x1, (float)y0, (float)z1,
                (float)x0, (float)y0, (float)z1,
                r, g, b, a
        );
        // Top
        addQuad(vertexConsumer, pose,
                (float)x0, (float)y1, (float)z0,
                (float)x1, (float)y1, (float)z0,
                (float)x1, (float)y1, (float)z1,
                (float)x0, (float)y1, (float)z1,
                r, g, b, a
        );
        // Front
        addQuad(vertexConsumer, pose,
                (float)x0, (float)y0, (float)z0,
                (float)x1, (float)y0, (float)z0,
                (float)x1, (float)y1, (float)z0,
                (float)x0, (float)y1, (float)z0,
                r, g, b, a
        );
        // Back
        addQuad(vertexConsumer, pose,
                (float)x0, (float)y0, (float)z1,
                (float)x1, (float)y0, (float)z1,
                (float)x1, (float)y1, (float)z1,
                (float)x0, (float)y1, (float)z1,
                r, g, b, a
        );
        // Left
        addQuad(vertexConsumer, pose,
                (float)x0, (float)y0, (float)z0,
                (float)x0, (float)y0, (float)z1,
                (float)x0, (float)y1, (float)z1,
                (float)x0, (float)y1, (float)z0,
                r, g, b, a
        );
        // Right
        addQuad(vertexConsumer, pose,
                (float)x1, (float)y0, (float)z0,
                (float)x1, (float)y0, (float)z1,
                (float)x1, (float)y1, (float)z1,
                (float)x1, (float)y1, (float)z0,
                r, g, b, a
        );
    }

    /**
     * Draws twelve edges as separate segments: four around the face at minY, four around the face
     * at maxY, and four vertical edges joining matching corners.
     */
    private void renderBox(class_4587 poseStack, class_4588 vertexConsumer, class_238 box, float r, float g, float b, float a) {
        double minX = box.field_1323;
        double minY = box.field_1322;
        double minZ = box.field_1321;
        double maxX = box.field_1320;
        double maxY = box.field_1325;
        double maxZ = box.field_1324;

        addLine(vertexConsumer, poseStack, minX, minY, minZ, maxX, minY, minZ, r, g, b, a);
        addLine(vertexConsumer, poseStack, maxX, minY, minZ, maxX, minY, maxZ, r, g, b, a);
        addLine(vertexConsumer, poseStack, maxX, minY, maxZ, minX, minY, maxZ, r, g, b, a);
        addLine(vertexConsumer, poseStack, minX, minY, maxZ, minX, minY, minZ, r, g, b, a);

        addLine(vertexConsumer, poseStack, minX, maxY, minZ, maxX, maxY, minZ, r, g, b, a);
        addLine(vertexConsumer, poseStack, maxX, maxY, minZ, maxX, maxY, maxZ, r, g, b, a);
        addLine(vertexConsumer, poseStack, maxX, maxY, maxZ, minX, maxY, maxZ, r, g, b, a);
        addLine(vertexConsumer, poseStack, minX, maxY, maxZ, minX, maxY, minZ, r, g, b, a);

        addLine(vertexConsumer, poseStack, minX, minY, minZ, minX, maxY, minZ, r, g, b, a);
        addLine(vertexConsumer, poseStack, maxX, minY, minZ, maxX, maxY, minZ, r, g, b, a);
        addLine(vertexConsumer, poseStack, maxX, minY, maxZ, maxX, maxY, maxZ, r, g, b, a);
        addLine(vertexConsumer, poseStack, minX, minY, maxZ, minX, maxY, maxZ, r, g, b, a);
    }

    private void addLine(class_4588 vertexConsumer, class_4587 poseStack, double x1, double y1, double z1, double x2, double y2, double z2, float r, float g, float b, float a) {
        // Each segment is two vertices with the same colour and a fixed (0, 1, 0) passed to
        // method_22914, whatever the segment's direction.
        vertexConsumer.method_22918(poseStack.method_23760().method_23761(), (float) x1, (float) y1, (float) z1).method_22915(r, g, b, a).method_22914(0, 1, 0);
        vertexConsumer.method_22918(poseStack.method_23760().method_23761(), (float) x2, (float) y2, (float) z2).method_22915(r, g, b, a).method_22914(0, 1, 0);
    }

    /**
     * Emits four vertices per call, in the order given. Each carries position and colour, but
     * unlike addLine, no method_22914 value.
     */
    private void addQuad(class_4588 vertexConsumer, Matrix4f pose,
                         float x0, float y0, float z0,
                         float x1, float y1, float z1,
                         float x2, float y2, float z2,
                         float x3, float y3, float z3,
                         float r, float g, float b, float a) {
        vertexConsumer.method_22918(pose, x0, y0, z0).method_22915(r, g, b, a);
        vertexConsumer.method_22918(pose, x1, y1, z1).method_22915(r, g, b, a);
        vertexConsumer.method_22918(pose, x2, y2, z2).method_22915(r, g, b, a);
        vertexConsumer.method_22918(pose, x3, y3, z3).method_22915(r, g, b, a);
    }
}
