package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.freelook.PerspectiveMod;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4184.class)
public abstract class CameraMixin {

    /**
     * Runs each frame after the camera's own setup. While freelook is on, the camera looks the
     * player's way turned by PerspectiveMod's yaw and pitch, and the player does not turn.
     */
    @Inject(method = "method_19321", at = @At("TAIL"))
    private void applyFreelook(CallbackInfo ci) {
        class_746 player = class_310.method_1551().field_1724;
        if (!PerspectiveMod.isEnabled() || player == null) return;

        // The camera's own setter turns the view along with its angles; pitch stays within -90..90.
        float pitch = Math.max(-90.0f, Math.min(90.0f, player.method_36455() + PerspectiveMod.getCameraPitch()));
        ((CameraAccessor) (Object) this).invokeSetRotation(player.method_36454() + PerspectiveMod.getCameraYaw(), pitch);
    }
}
