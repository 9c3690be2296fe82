/*
 * Removes each effect whose method_5579 is class_1294.field_5925 from the collection that
 * getActiveEffects returns. This applies to every class_1309 instance, with no check on which
 * entity it is. The filter builds a new list, so callers get a copy rather than the original
 * collection.
 */
package org.alrolin.feather_remake.client.mixin;

import java.util.Collection;
import java.util.stream.Collectors;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class HideNightVisionEffectMixin {

    @Inject(method = "getActiveEffects", at = @At("RETURN"), cancellable = true)
    private void hideNightVision(CallbackInfoReturnable<Collection<class_1293>> cir) {
        Collection<class_1293> original = cir.getReturnValue();
        // A null return passes through unchanged.
        if (original == null) return;
        
        // Filter out night vision effect
        Collection<class_1293> filtered = original.stream()
                .filter(effect -> effect.method_5579() != class_1294.field_5925)
                .collect(Collectors.toList());
        
        cir.setReturnValue(filtered);
    }
}
