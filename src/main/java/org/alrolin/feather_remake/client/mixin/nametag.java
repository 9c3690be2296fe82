/*
 * Makes the name tag check in method_4055 on class_922 treat the camera entity like any other
 * entity. The value returned by class_310.method_1560 at that call site is replaced with null. Any
 * comparison against it inside this method therefore sees null instead of the real entity.
 */
package org.alrolin.feather_remake.client.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_10042;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_583;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_922.class)
public abstract class nametag<T extends class_1309, S extends class_10042, M extends class_583<? super S>> {
    // Pretend there is no camera entity so the check never excludes it
    @ModifyExpressionValue(
            method = "method_4055(Lnet/minecraft/class_1309;D)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_310;method_1560()Lnet/minecraft/class_1297;"
            )
    )
    private class_1297 forceNameTagRendering(class_1297 original) {
        return null;
    }
}
