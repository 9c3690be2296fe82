/*
 * Exposes class_1702's float field_7752 for direct reads and writes; callers cast a class_1702
 * instance to this interface.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1702.class)
public interface FoodDataAccessor {
    @Accessor("field_7752")
    float getExhaustionLevel();

    @Accessor("field_7752")
    void setExhaustionLevel(float exhaustionLevel);
}
