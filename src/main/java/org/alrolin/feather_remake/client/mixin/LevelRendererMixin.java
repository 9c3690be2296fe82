/*
 * Replaces the block hit outline of class_761 with a custom overlay whenever
 * BlockOutlineConfig.enabled is set. onRenderHitOutline runs before renderHitOutline, builds the
 * block's box, and draws it in one of three modes: twelve thick edges, six filled faces at alpha
 * 0.3, or a faint fill with moving diagonal streaks. It then cancels the original call, but it
 * returns early instead in three cases, and each early return leaves the original outline in
 * place. All geometry ends in addQuad, which writes four colored vertices per quad, and thickLine
 * turns each segment into a square-section bar. Animation timing comes from the system clock.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_12074;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_761;

import org.alrolin.feather_remake.client.config.BlockOutlineConfig;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin {

    /**
     * thickLine offsets corners by plus and minus this along two perpendicular axes, so each bar
     * is 0.01 units across.
     */
    private static final float LINE_HALF_WIDTH = 0.005f;
    /**
     * Progress runs from 0 to 1 once every 1000 ms.
     */
    private static final long ANIMATION_PERIOD_MS = 1000; // ms for effect

    /**
     * The vertexConsumer and vanillaColor arguments are not used. Color comes from
     * BlockOutlineConfig, and vertices go to a consumer fetched separately.
     */
    @Inject(
            method = "renderHitOutline",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onRenderHitOutline(class_4587 poseStack, class_4588 vertexConsumer,
                                    double x, double y, double z, class_12074 state, int vanillaColor,
                                    CallbackInfo ci) {

        if (!BlockOutlineConfig.enabled) return;

        class_310 mc = class_310.method_1551();
        // field_1687 supplies the block state and shape below, so it and field_1724 must both be
        // non-null before going on.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        class_2338 blockPos = state.comp_4932();

        class_2680 blockState = class_310.method_1551().field_1687.method_8320(blockPos);
        // A block whose method_26217() equals class_2464.field_11455 keeps the original handling.
        if (blockState.method_26217() == class_2464.field_11455) return;

        Vector3f color = BlockOutlineConfig.getOutlineColor();

        // The box comes from the block's shape at blockPos and is placed with blockPos. It is
        // adjusted by 0.002 through method_1014 and then shifted by the negated x, y and z, so its
        // coordinates are relative to that point before poseStack's matrix applies.
        class_238 box = blockState.method_26218(mc.field_1687, blockPos).method_1107()
                .method_996(blockPos)
                .method_1014(0.002)
                .method_989(-x, -y, -z);

        // Geometry goes into this consumer for class_1921.method_49042(), not into the
        // vertexConsumer parameter. Each vertex carries only a position and a color.
        class_4588 consumer = mc.method_22940().method_23000().method_73477(class_1921.method_49042());

        // A renderMode outside these three cases draws nothing, yet the cancel below still runs,
        // so no outline appears at all.
        switch (BlockOutlineConfig.renderMode) {
            case OUTLINE -> renderOutline(poseStack, consumer, box, color.x, color.y, color.z, 1.0f);
            case FULL_BLOCK -> renderFullBlock(poseStack, consumer, box, color.x, color.y, color.z, 0.3f);
            case ANIMATED_SHADING -> renderAnimatedShading(poseStack, consumer, box, color.x, color.y, color.z);
        }

        ci.cancel();
    }

    // --- OUTLINE ---
    private void renderOutline(class_4587 poseStack, class_4588 consumer, class_238 box,
                               float red, float green, float blue, float alpha) {
        // Edges are drawn as solid quad bars rather than lines, at the alpha given by the caller
        // (1.0 from onRenderHitOutline).
        drawBoxQuads(poseStack, consumer, box, red, green, blue, alpha);
    }

    // --- FULL BLOCK ---
    private void renderFullBlock(class_4587 poseStack, class_4588 consumer, class_238 box,
                                 float red, float green, float blue, float alpha) {

        // Emits six quads, one per face, with four vertices each and the same color and alpha
        // throughout. renderAnimatedShading reuses it at alpha 0.2 as its base layer.
        Matrix4f pose = poseStack.method_23760().method_23761();

        double x0 = box.field_1323, y0 = box.field_1322, z0 = box.field_1321;
        double x1 = box.field_1320, y1 = box.field_1325, z1 = box.field_1324;

        // Bottom
        addQuad(consumer, pose,
                (float)x0, (float)y0, (float)z0,
                (float)x1, (float)y0, (float)z0,
                (float)x1, (float)y0, (float)z1,
                (float)x0, (float)y0, (float)z1,
                red, green, blue, alpha
        );
        // Top
        addQuad(consumer, pose,
                (float)x0, (float)y1, (float)z0,
                (float)x1, (float)y1, (float)z0,
                (float)x1, (float)y1, (float)z1,
                (float)x0, (float)y1, (float)z1,
                red, green, blue, alpha
        );
        // Front
        addQuad(consumer, pose,
                (float)x0, (float)y0, (float)z0,
                (float)x1, (float)y0, (float)z0,
                (float)x1, (float)y1, (float)z0,
                (float)x0, (float)y1, (float)z0,
                red, green, blue, alpha
        );
        // Back
        addQuad(consumer, pose,
                (float)x0, (float)y0, (float)z1,
                (float)x1, (float)y0, (float)z1,
                (float)x1, (float)y1, (float)z1,
                (float)x0, (float)y1, (float)z1,
                red, green, blue, alpha
        );
        // Left
        addQuad(consumer, pose,
                (float)x0, (float)y0, (float)z0,
                (float)x0, (float)y0, (float)z1,
                (float)x0, (float)y1, (float)z1,
                (float)x0, (float)y1, (float)z0,
                red, green, blue, alpha
        );
        // Right
        addQuad(consumer, pose,
                (float)x1, (float)y0, (float)z0,
                (float)x1, (float)y0, (float)z1,
                (float)x1, (float)y1, (float)z1,
                (float)x1, (float)y1, (float)z0,
                red, green, blue, alpha
        );
    }

    // --- ANIMATED SHADING ---
    private void renderAnimatedShading(class_4587 poseStack, class_4588 consumer, class_238 box,
                                       float red, float green, float blue) {

        // Draws the base fill, then 8 streaks on each of four corner-to-corner diagonals, so up to
        // 32 bars appear per frame. Each streak is 30 percent of its diagonal long and slides
        // toward the far corner once per ANIMATION_PERIOD_MS.
        Matrix4f pose = poseStack.method_23760().method_23761();

        double x0 = box.field_1323, y0 = box.field_1322, z0 = box.field_1321;
        double x1 = box.field_1320, y1 = box.field_1325, z1 = box.field_1324;

        // Wall clock modulo the period: a time ending in 250 ms gives progress 0.25.
        long now = System.currentTimeMillis() % ANIMATION_PERIOD_MS;
        float progress = now / (float) ANIMATION_PERIOD_MS;

        // Base translucent fill
        float baseAlpha = 0.2f;
        renderFullBlock(poseStack, consumer, box, red, green, blue, baseAlpha);

        // Animated diagonal lines
        float shadingAlpha = 0.6f + 0.4f * (float)Math.sin(progress * Math.PI * 2);
        int numLines = 8; // number of dense diagonal lines
        for (int i = 0; i < numLines; i++) {
            // Staggers the streaks by 1/8 and wraps at 1. For example, progress 0.9 with i = 1
            // gives (0.9 + 0.125) % 1 = 0.025, so a streak reaching the far corner restarts at the
            // near one.
            float lineProgress = (progress + i / (float)numLines) % 1.0f;

            // 4 diagonal directions for 3D plane coverage
            drawAnimatedLine(consumer, pose, x0, y0, z0, x1, y1, z1, lineProgress, red, green, blue, shadingAlpha);
            drawAnimatedLine(consumer, pose, x1, y0, z0, x0, y1, z1, lineProgress, red, green, blue, shadingAlpha);
            drawAnimatedLine(consumer, pose, x0, y0, z1, x1, y1, z0, lineProgress, red, green, blue, shadingAlpha);
            drawAnimatedLine(consumer, pose, x1, y0, z1, x0, y1, z0, lineProgress, red, green, blue, shadingAlpha);
        }
    }

    /**
     * Start lies at progress along the segment, and the end lies 0.3 of the segment further on,
     * clipped at the second corner. For a span from 0 to 1 at progress 0.8, start is 0.8 and end
     * 1.1 clamps to 1.0. For a span from 1 to 0, start is 0.2 and end -0.1 clamps to 0.
     */
    private void drawAnimatedLine(class_4588 consumer, Matrix4f pose, double x0, double y0, double z0,
                                  double x1, double y1, double z1, float progress, float red, float green, float blue, float alpha) {
        double animStartX = x0 + (x1 - x0) * progress;
        double animStartY = y0 + (y1 - y0) * progress;
        double animStartZ = z0 + (z1 - z0) * progress;

        double animEndX = animStartX + (x1 - x0) * 0.3f;
        double animEndY = animStartY + (y1 - y0) * 0.3f;
        double animEndZ = animStartZ + (z1 - z0) * 0.3f;

        // Clamp to the second corner, on whichever side of the start it lies
        animEndX = x1 < x0 ? Math.max(animEndX, x1) : Math.min(animEndX, x1);
        animEndY = y1 < y0 ? Math.max(animEndY, y1) : Math.min(animEndY, y1);
        animEndZ = z1 < z0 ? Math.max(animEndZ, z1) : Math.min(animEndZ, z1);

        thickLine(consumer, pose, animStartX, animStartY, animStartZ, animEndX, animEndY, animEndZ, red, green, blue, alpha);
    }

    /**
     * Each edge is its own thickLine, so the bars overlap at the eight corners instead of being
     * joined.
     */
    private void drawBoxQuads(class_4587 poseStack, class_4588 consumer, class_238 box,
                              float red, float green, float blue, float alpha) {
        Matrix4f pose = poseStack.method_23760().method_23761();

        double x0 = box.field_1323, y0 = box.field_1322, z0 = box.field_1321;
        double x1 = box.field_1320, y1 = box.field_1325, z1 = box.field_1324;

        // 12 edges
        thickLine(consumer, pose, x0, y0, z0, x0, y1, z0, red, green, blue, alpha);
        thickLine(consumer, pose, x1, y0, z0, x1, y1, z0, red, green, blue, alpha);
        thickLine(consumer, pose, x1, y0, z1, x1, y1, z1, red, green, blue, alpha);
        thickLine(consumer, pose, x0, y0, z1, x0, y1, z1, red, green, blue, alpha);

        thickLine(consumer, pose, x0, y0, z0, x1, y0, z0, red, green, blue, alpha);
        thickLine(consumer, pose, x1, y0, z0, x1, y0, z1, red, green, blue, alpha);
        thickLine(consumer, pose, x1, y0, z1, x0, y0, z1, red, green, blue, alpha);
        thickLine(consumer, pose, x0, y0, z1, x0, y0, z0, red, green, blue, alpha);

        thickLine(consumer, pose, x0, y1, z0, x1, y1, z0, red, green, blue, alpha);
        thickLine(consumer, pose, x1, y1, z0, x1, y1, z1, red, green, blue, alpha);
        thickLine(consumer, pose, x1, y1, z1, x0, y1, z1, red, green, blue, alpha);
        thickLine(consumer, pose, x0, y1, z1, x0, y1, z0, red, green, blue, alpha);
    }

    /**
     * d is the unit direction, b is perpendicular to d and a helper axis, and c is perpendicular
     * to both. Each end gets four corners at plus or minus b and c. Segments under 1e-6 are
     * skipped to avoid dividing by nearly zero. Each call emits 24 vertices.
     */
    private void thickLine(class_4588 consumer, Matrix4f pose, double x0, double y0, double z0,
                           double x1, double y1, double z1, float red, float green, float blue, float alpha) {

        double dx = x1 - x0, dy = y1 - y0, dz = z1 - z0;
        double len = Math.sqrt(dx*dx + dy*dy + dz*dz);
        if (len < 1e-6) return;
        dx /= len; dy /= len; dz /= len;

        // Zeroes each helper component whose axis lies close to the direction, meaning |component|
        // > 0.9; z is zeroed too when x and y are kept, as (1, 1, 1) lies along a cube's diagonal.
        double ax = Math.abs(dx) > 0.9 ? 0 : 1;
        double ay = Math.abs(dy) > 0.9 ? 0 : 1;
        double az = ax + ay == 2 ? 0 : 1;

        // Cross product d x a. For a vertical edge, d = (0, 1, 0) gives a = (1, 0, 1) and b = (1,
        // 0, -1), which normalises to about (0.707, 0, -0.707).
        double bx = dy * az - dz * ay;
        double by = dz * ax - dx * az;
        double bz = dx * ay - dy * ax;

        len = Math.sqrt(bx * bx + by * by + bz * bz);
        bx /= len; by /= len; bz /= len;

        // Cross product d x b. Both are unit length and perpendicular, so c needs no normalising;
        // in the vertical example it is about (-0.707, 0, -0.707).
        double cx = dy * bz - dz * by;
        double cy = dz * bx - dx * bz;
        double cz = dx * by - dy * bx;

        double r = LINE_HALF_WIDTH;
        bx *= r; by *= r; bz *= r;
        cx *= r; cy *= r; cz *= r;

        // Corners run round the square in order. In the vertical example, corner 0 is (x0, y0, z0
        // - 0.00707).
        float[][] corners0 = {
                {(float)(x0 + bx + cx), (float)(y0 + by + cy), (float)(z0 + bz + cz)},
                {(float)(x0 - bx + cx), (float)(y0 - by + cy), (float)(z0 - bz + cz)},
                {(float)(x0 - bx - cx), (float)(y0 - by - cy), (float)(z0 - bz - cz)},
                {(float)(x0 + bx - cx), (float)(y0 + by - cy), (float)(z0 + bz - cz)},
        };

        float[][] corners1 = {
                {(float)(x1 + bx + cx), (float)(y1 + by + cy), (float)(z1 + bz + cz)},
                {(float)(x1 - bx + cx), (float)(y1 - by + cy), (float)(z1 - bz + cz)},
                {(float)(x1 - bx - cx), (float)(y1 - by - cy), (float)(z1 - bz - cz)},
                {(float)(x1 + bx - cx), (float)(y1 + by - cy), (float)(z1 + bz - cz)},
        };

        // j wraps 3 back to 0, so the four side quads close the tube before the two end caps
        // below.
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            addQuad(consumer, pose,
                    corners0[i], corners0[j],
                    corners1[j], corners1[i],
                    red, green, blue, alpha
            );
        }

        addQuad(consumer, pose,
                corners0[0], corners0[1], corners0[2], corners0[3],
                red, green, blue, alpha
        );

        addQuad(consumer, pose,
                corners1[0], corners1[1], corners1[2], corners1[3],
                red, green, blue, alpha
        );
    }

    /**
     * Each vertex is transformed by pose and gets the same color, in the order given.
     */
    private void addQuad(class_4588 consumer, Matrix4f pose,
                         float[] v0, float[] v1, float[] v2, float[] v3,
                         float r, float g, float b, float a) {

        consumer.method_22918(pose, v0[0], v0[1], v0[2]).method_22915(r, g, b, a);
        consumer.method_22918(pose, v1[0], v1[1], v1[2]).method_22915(r, g, b, a);
        consumer.method_22918(pose, v2[0], v2[1], v2[2]).method_22915(r, g, b, a);
        consumer.method_22918(pose, v3[0], v3[1], v3[2]).method_22915(r, g, b, a);
    }

    private void addQuad(class_4588 consumer, Matrix4f pose,
                         float x0, float y0, float z0,
                         float x1, float y1, float z1,
                         float x2, float y2, float z2,
                         float x3, float y3, float z3,
                         float r, float g, float b, float a) {

        consumer.method_22918(pose, x0, y0, z0).method_22915(r, g, b, a);
        consumer.method_22918(pose, x1, y1, z1).method_22915(r, g, b, a);
        consumer.method_22918(pose, x2, y2, z2).method_22915(r, g, b, a);
        consumer.method_22918(pose, x3, y3, z3).method_22915(r, g, b, a);
    }
}
