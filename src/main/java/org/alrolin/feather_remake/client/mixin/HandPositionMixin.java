package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5498;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_759.class)
public class HandPositionMixin {

    @ModifyVariable(method = "renderHandsWithItems", at = @At("HEAD"), ordinal = 0)
    private class_4587 adjustHandPosition(class_4587 poseStack) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1690.method_31044() == class_5498.field_26664) {
            float fov = mc.field_1690.method_41808().method_41753();
            // Standard FOV is 70, using it as the base for scale.
            float scaleFactor = 70.0f / fov;
            
            // Scale the hands/items in proportion to the FOV.
            // If fov is 110, scaleFactor is about 0.64.
            poseStack.method_22905(scaleFactor * 0.9f, scaleFactor * 0.9f, scaleFactor * 0.9f);
            
            // Shift the hands along z in proportion to the FOV change.
            poseStack.method_22904(0, 0, (1.0f - scaleFactor) * 0.1);
        }
        return poseStack;
    }
}
