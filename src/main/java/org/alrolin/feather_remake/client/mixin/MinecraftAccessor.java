/*
 * Casting a class_310 instance to this interface gives getFontManager, a getter Mixin generates.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_378;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface MinecraftAccessor {
    /**
     * Reads class_310's font manager, field_1708.
     */
    @Accessor("field_1708")
    class_378 getFontManager();
}
