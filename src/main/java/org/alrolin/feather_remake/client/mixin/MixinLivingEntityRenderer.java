/*
 * Adds a fixed "OWNER" text line to the entity render pass. After method_3926 on class_897
 * finishes, the hook reuses that call's render state, pose stack, collector and camera to submit
 * one extra piece of text at a fixed offset. Nothing is stored between calls, so the line is
 * submitted again on each call.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_897.class)
public abstract class MixinLivingEntityRenderer {

    @Inject(method = "method_3926(Lnet/minecraft/class_10017;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V", at = @At("TAIL"))
    private void feather$renderTextAboveName(class_10017 state, class_4587 poseStack, class_11659 collector, class_12075 camera, CallbackInfo ci) {
        // Only entities that show a name tag get the extra line
        if (state.field_53337 == null) {
            // The hook runs at TAIL and cancels nothing, so returning early leaves the original
            // method's output unchanged.
            return;
        }

        // Submit "OWNER" slightly above the name tag
        collector.method_73482(
                poseStack,
                state.field_53338,
                -10,
                class_2561.method_43470("OWNER"),
                true,
                state.field_61820,
                state.field_53332,
                camera
        );
    }
}
