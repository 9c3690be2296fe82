/*
 * Scales the FOV returned by method_3196 on class_757 while ZoomMod reports zooming, easing in and
 * out over successive calls. zoomProgress moves a fraction of the way toward 1 or 0 on each call.
 * The result blends the original FOV with original divided by ZoomSettings.targetZoom. The
 * progress lives on the mixed-in instance, so the ease advances per call, not per unit of time.
 */
package org.alrolin.feather_remake.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.alrolin.feather_remake.client.settings.ZoomSettings;
import org.alrolin.feather_remake.client.util.ZoomMod;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class ZoomMixin {
    @Shadow
    private class_310 field_4015;

    private float zoomProgress = 0.0f;
    private float lastZoomProgress = 0.0f;

    @ModifyReturnValue(
            method = "method_3196(Lnet/minecraft/class_4184;FZ)F",
            at = @At("RETURN")
    )
    private float applyZoomToFov(float original, class_4184 camera, float partialTicks, boolean useFovSetting) {
        if (!ZoomSettings.enabled || field_4015.field_1724 == null) return original;

        boolean isZooming = ZoomMod.isZooming();

        // Smooth transition
        lastZoomProgress = zoomProgress;
        float target = isZooming ? 1.0f : 0.0f;

        // Adjust speed for smoother animation - lower value = smoother but slower
        float lerpSpeed = ZoomSettings.zoomSpeed * 0.1f;
        // With zoomSpeed 5, lerpSpeed is 0.5, so starting from 0 the progress goes 0.5, 0.75,
        // 0.875 over three zooming calls.
        zoomProgress += (target - zoomProgress) * lerpSpeed;

        // Clamp progress to [0, 1]
        zoomProgress = Math.max(0f, Math.min(1f, zoomProgress));

        // Below 0.001 the original FOV is returned as is, so a zoom-out that is nearly finished
        // ends exactly on the original value.
        if (zoomProgress <= 0.001f) return original;

        // Calculate fully zoomed FOV
        float zoomedFov = original / ZoomSettings.targetZoom;

        // Smooth interpolation between normal and zoomed FOV
        return original + (zoomedFov - original) * zoomProgress;
    }
}
