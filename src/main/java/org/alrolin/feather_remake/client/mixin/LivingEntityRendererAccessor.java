/*
 * Mixin generates callAddLayer, which calls class_922's addLayer on a cast instance and returns
 * its boolean.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_3887;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_922.class)
public interface LivingEntityRendererAccessor {

    @Invoker
    <T extends class_3887<?, ?>> boolean callAddLayer(T layer);
}
