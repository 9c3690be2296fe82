/*
 * Replaces each request to open a class_433 screen with a new CustomPauseScreen. It does this by
 * intercepting method_1507 on class_310 at its start and cancelling the original call. A
 * VanillaPauseScreen is let through unchanged.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.gui.CustomPauseScreen;
import org.alrolin.feather_remake.client.gui.VanillaPauseScreen;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MixinMinecraft {

    @Inject(method = "method_1507(Lnet/minecraft/class_437;)V", at = @At("HEAD"), cancellable = true)
    private void replacePauseScreen(class_437 screen, CallbackInfo ci) {
        if (!(screen instanceof class_433)) return;
        if (screen instanceof VanillaPauseScreen) return; // Allow the fake vanilla screen

        class_310 client = (class_310)(Object) this;
        client.method_1507(new CustomPauseScreen());
        // Without the cancel, the original call would go on to open the requested screen after the
        // replacement.
        ci.cancel();
    }
}
