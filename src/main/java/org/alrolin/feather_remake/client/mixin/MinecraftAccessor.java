package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_378;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_310.class)
public interface MinecraftAccessor {
    /**
     * Reads the field named fontManager on class_310.
     */
    @Accessor("fontManager")
    class_378 getFontManager();
}
