package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_312;

import org.alrolin.feather_remake.client.freelook.PerspectiveMod;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class PerspectiveMouseMixin {

    @Shadow private double field_1789;
    @Shadow private double field_1787;

    /**
     * When cancelled, none of method_1606 runs while perspective mode is on, so the handler clears
     * the movement it has used, as method_1606 does.
     */
    @Inject(method = "method_1606(D)V", at = @At("HEAD"), cancellable = true)
    private void onTurnPlayer(CallbackInfo ci) {
        if (PerspectiveMod.isEnabled()) {
            // Route the mouse movement to the freelook camera instead
            PerspectiveMod.rotate((float)this.field_1789, (float)this.field_1787);
            this.field_1789 = 0;
            this.field_1787 = 0;
            ci.cancel(); // Prevent vanilla turnPlayer from running
        }
    }
}
