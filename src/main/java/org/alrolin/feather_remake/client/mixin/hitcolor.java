/*
 * Changes the tint of hurt entities when HitColorConfig.enabled is set and the state's field_53460
 * is true. One hook replaces the overlay value from method_23622, dropping the hurt part while
 * keeping the white progress. The other returns HitColorConfig.getColor as the result of
 * method_62484. In every other case both original methods run.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_10042;
import net.minecraft.class_4608;
import net.minecraft.class_922;

import org.alrolin.feather_remake.client.config.HitColorConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_922.class)
public abstract class hitcolor {

    /**
     * Override the red overlay during hurt animation
     */
    @Inject(
            method = "method_23622(Lnet/minecraft/class_10042;F)I",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void overrideOverlay(class_10042 state, float whiteOverlayProgress, CallbackInfoReturnable<Integer> cir) {
        if (!HitColorConfig.enabled) return;
        if (!state.field_53460) return;

        // Keep the progress-based white overlay
        int u = class_4608.method_23210(whiteOverlayProgress);
        // Passing false gives the v value for the not-hurt case, which is what removes the red
        // overlay.
        int v = class_4608.method_23212(false);

        // Pack the overlay coordinates without the hurt flag
        cir.setReturnValue(class_4608.method_23625(u, v));
    }

    /**
     * Override the subtle tint during hurt animation
     */
    @Inject(
            method = "method_62484(Lnet/minecraft/class_10042;)I",
            at = @At("HEAD"),
            cancellable = true
    )
    protected void applyCustomTint(class_10042 renderState, CallbackInfoReturnable<Integer> cir) {
        if (!HitColorConfig.enabled) return;

        if (renderState.field_53460) {
            // Return the configured color
            cir.setReturnValue(HitColorConfig.getColor());
        }
    }
}
