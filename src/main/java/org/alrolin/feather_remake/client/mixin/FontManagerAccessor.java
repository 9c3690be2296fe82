/*
 * Lets other code call getFontSetRaw on class_378 with a class_2960 location. Mixin generates the
 * invoker's implementation.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_2960;
import net.minecraft.class_377;
import net.minecraft.class_378;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_378.class)
public interface FontManagerAccessor {
    @Invoker("getFontSetRaw")
    class_377 invokeGetFontSetRaw(class_2960 location);
}
