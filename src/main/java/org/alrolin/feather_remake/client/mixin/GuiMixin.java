/*
 * Replaces the crosshair drawn by class_329's method_1736 with a thin cross, but only when
 * CrosshairSettings.customCrosshairEnabled is set and the perspective is field_26664. Cancelling
 * happens only after both checks pass, so otherwise the original method draws as usual. The cross
 * is red when the current hit result field_1765 has type field_1331, and white otherwise.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_239;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_5498;
import net.minecraft.class_9779;

import org.alrolin.feather_remake.client.settings.CrosshairSettings;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class GuiMixin {

    @Inject(
            method = "method_1736(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void onRenderCrosshair(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        if (!CrosshairSettings.customCrosshairEnabled) {
            return;
        }

        // Only modify in first person
        class_5498 perspective = class_310.method_1551().field_1690.method_31044();
        if (perspective != class_5498.field_26664) return;

        ci.cancel(); // cancel vanilla crosshair

        class_310 mc = class_310.method_1551();

        int color = 0xFFFFFFFF; // default white
        // field_1765 can be null, so it is checked before its type is read; a null result leaves
        // the cross white.
        if (mc.field_1765 != null) {
            if (mc.field_1765.method_17783() == class_239.class_240.field_1331) {
                color = 0xFFFF0000; // aiming at entity = red
            }
        }

        int width = mc.method_22683().method_4486(); // scaled width
        int height = mc.method_22683().method_4502(); // scaled height
        int size = 5; // arm length of the cross

        // Horizontal and vertical bars
        guiGraphics.method_25294(width / 2 - size, height / 2, width / 2 + size, height / 2 + 1, color);
        guiGraphics.method_25294(width / 2, height / 2 - size, width / 2 + 1, height / 2 + size, color);
    }
}
