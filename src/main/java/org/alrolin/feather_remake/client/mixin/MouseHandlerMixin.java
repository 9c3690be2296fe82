/*
 * Feeds CpsTracker with mouse clicks. The hook runs at the start of method_1601 on class_312 for
 * each button event, and only press actions of the left or right button reach the tracker.
 * Releases, other buttons and the original handling are left alone, since nothing is cancelled.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_11910;
import net.minecraft.class_312;

import org.alrolin.feather_remake.client.input.CpsTracker;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseHandlerMixin {

    @Inject(method = "method_1601(JLnet/minecraft/class_11910;I)V", at = @At("HEAD"))
    private void feather$onMouseButton(long window, class_11910 buttonInfo, int action, CallbackInfo ci) {
        if (action == GLFW.GLFW_PRESS) {
            int button = buttonInfo.comp_4801();  // button number

            if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
                CpsTracker.onLeftClick();
            } else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
                CpsTracker.onRightClick();
            }
        }
    }
}
