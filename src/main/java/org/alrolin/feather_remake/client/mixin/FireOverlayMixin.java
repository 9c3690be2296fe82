package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_4603;

import org.alrolin.feather_remake.client.settings.LowFireSettings;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4603.class)
public class FireOverlayMixin {

    /**
     * Cancelling at HEAD skips the game's full-screen fire overlay while "Remove Vanilla Fire
     * Overlay" is on.
     */
    @Inject(method = "method_23070", at = @At("HEAD"), cancellable = true)
    private static void removeFireOverlay(CallbackInfo ci) {
        if (LowFireSettings.shouldRemoveVanillaOverlay()) {
            ci.cancel();
        }
    }
}
