/*
 * Hooks the return of getBlockModel with a cancellable callback that has an empty body, so the
 * caller gets the original model unchanged.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_1087;
import net.minecraft.class_2680;
import net.minecraft.class_773;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_773.class)
public class BlockModelShaperMixin {
    @Inject(method = "getBlockModel", at = @At("RETURN"), cancellable = true)
    private void onGetBlockModel(class_2680 state, CallbackInfoReturnable<class_1087> cir) {
    }
}
