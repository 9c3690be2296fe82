/*
 * Exposes the yRot and xRot fields of class_4184 as setters, and its setRotation method through an
 * invoker. Mixin generates the bodies.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4184.class)
public interface CameraAccessor {
    @Accessor("yRot")
    void setYRot(float yRot);

    @Accessor("xRot")
    void setXRot(float xRot);

    @Invoker("setRotation")
    void invokeSetRotation(float yRot, float xRot);
}
