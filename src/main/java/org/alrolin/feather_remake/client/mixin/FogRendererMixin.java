/*
 * Overrides the fog color from class_758's method_62185 with FogSettings.fogColor while
 * FogSettings.enabled is set. Setting the return value at the method head cancels the original, so
 * the camera, level and distance arguments are ignored.
 */
package org.alrolin.feather_remake.client.mixin;

import java.awt.Color;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.alrolin.feather_remake.client.settings.FogSettings;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_758.class)
public class FogRendererMixin {

    @Inject(
            method = "method_62185(Lnet/minecraft/class_4184;FLnet/minecraft/class_638;IF)Lorg/joml/Vector4f;",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void injectFogColor(class_4184 camera, float partialTick, class_638 clientLevel, int viewDistance, float darkenFactor, CallbackInfoReturnable<Vector4f> cir) {
        if (!FogSettings.enabled) {
            // Mod disabled: don't override, behave vanilla
            return;
        }

        Color color = FogSettings.fogColor;
        // Each 0–255 channel is scaled to 0–1, so red 128 gives about 0.502. Alpha is fixed at 1,
        // so any transparency in fogColor is dropped.
        Vector4f customFogColor = new Vector4f(
                color.getRed() / 255f,
                color.getGreen() / 255f,
                color.getBlue() / 255f,
                1.0f
        );

        cir.setReturnValue(customFogColor);
    }
}
