/*
 * Cancels class_329's renderEffects at its start on every call, so that method's own body never
 * runs and draws nothing.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class PotionHudMixin {

    @Inject(method = "renderEffects", at = @At("HEAD"), cancellable = true)
    private void cancelVanillaPotionEffects(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        ci.cancel();
    }

}
