package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_1937;

import org.alrolin.feather_remake.client.config.TimeChanger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1937.class)
public class ClientLevelMixin {

    @Inject(
            method = "method_8532()J",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onGetDayTime(CallbackInfoReturnable<Long> cir) {
        // The mixin targets class_1937, so while enabled, every instance of it and its subclasses
        // returns TimeChanger's time.
        if (TimeChanger.isEnabled()) {
            cir.setReturnValue(TimeChanger.getCustomTime());
        }
    }
}
