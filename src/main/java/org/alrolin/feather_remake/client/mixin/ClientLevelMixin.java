package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_638;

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
        // The mixin targets class_1937, which the server's worlds share, so only the client's
        // world (class_638) returns TimeChanger's time while enabled.
        if (TimeChanger.isEnabled() && (Object) this instanceof class_638) {
            cir.setReturnValue(TimeChanger.getCustomTime());
        }
    }
}
