/*
 * Takes over initialisation of class_442 screens by cancelling method_25426 at its start. If
 * ModIntegrityChecker.verifyMod fails, the hook opens TitleScreenError; otherwise it opens
 * feathertitlescreen. The check runs on every initialisation, so a failing check replaces the
 * screen each time.
 */
package org.alrolin.feather_remake.client.mixin;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_442;

import org.alrolin.feather_remake.client.gui.TitleScreenError;
import org.alrolin.feather_remake.client.gui.feathertitlescreen;
import org.alrolin.feather_remake.client.killer.ModIntegrityChecker;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_442.class)
public class TitleScreenMixin {

    @Inject(method = "method_25426()V", at = @At("HEAD"), cancellable = true)
    private void injectCustomTitle(CallbackInfo ci) {
        if (!ModIntegrityChecker.verifyMod()) {
            class_310.method_1551().method_1507(new TitleScreenError());
        } else if (!FabricLoader.getInstance().isModLoaded("overdrive")) {
            class_310.method_1551().method_1507(new feathertitlescreen());
        } else {
            class_310.method_1551().method_1507(new feathertitlescreen());
        }
        // Cancelling in every branch means the original method_25426 never builds its own
        // contents.
        ci.cancel();
    }
}
