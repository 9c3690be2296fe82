/*
 * Adds a "Switch to Feather" button to class_433 screens. After method_25426 runs, the hook builds
 * an 80 by 25 button in the top right corner, and pressing it opens a new CustomPauseScreen. The
 * class extends class_437 so the mixin can reach the inherited field_22789 and method_37063.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.gui.CustomPauseScreen;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_433.class)
public abstract class PauseScreenMixin extends class_437 {

    protected PauseScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "method_25426()V", at = @At("TAIL"))
    private void addCustomButton(CallbackInfo ci) {
        int width = 80;
        int height = 25;
        int spacingRight = 5;

        // With field_22789 at 427, x = 427 - 80 - 5 = 342, so the button ends 5 pixels from that
        // edge.
        int x = this.field_22789 - width - spacingRight; // Right edge
        int y = 5; // Keep it in the top corner

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Switch to Feather"),
                                btn -> class_310.method_1551().method_1507(new CustomPauseScreen())
                        )
                        .method_46434(x, y, width, height)
                        .method_46431()
        );
    }
}
