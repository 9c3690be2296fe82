/*
 * Runs after class_761's addMainPass finishes and draws waypoints into the world through
 * WaypointRenderer.renderWaypoints. It passes a fresh pose stack, the client's main buffer source,
 * the shadowed field_61738, the position stored in levelRenderState as cameraPos, and the level
 * time from method_8510. It skips all of this while the client's field_1687 or field_1724 is null.
 */
package org.alrolin.feather_remake.client.mixin;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import net.minecraft.class_11658;
import net.minecraft.class_11661;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3695;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import net.minecraft.class_9909;

import org.alrolin.feather_remake.client.waypoint.WaypointRenderer;
import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class LevelRendererMixin2 {

    /**
     * Shadows class_761's own final field_61738 so the injected method can pass that same instance
     * on.
     */
    @Shadow
    @Final
    private class_11661 field_61738;

    @Inject(method = "addMainPass", at = @At("TAIL"))
    private void feather_remake$renderWaypointsInMainPass(
            class_9909 frameGraphBuilder,
            class_4604 frustum,
            Matrix4f matrix4f,
            GpuBufferSlice gpuBufferSlice,
            boolean renderBlockOutline,
            class_11658 levelRenderState,
            class_9779 deltaTracker,
            class_3695 profilerFiller,
            CallbackInfo ci
    ) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null || mc.field_1724 == null) return;

        // PoseStack for world space
        class_4587 poseStack = new class_4587();

        // Use vanilla BufferSource with access to immediate render
        class_4597.class_4598 bufferSource = mc.method_22940().method_23000();

        class_243 cameraPos = levelRenderState.field_63082.field_63078;
        long worldTime = mc.field_1687.method_8510();

        // Render waypoints directly into world
        WaypointRenderer.renderWaypoints(poseStack, bufferSource, field_61738, cameraPos, worldTime);
    }
}
