package org.alrolin.feather_remake.client.mixin;

import java.lang.reflect.Method;

import net.minecraft.class_2246;
import net.minecraft.class_2372;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_773;

import org.alrolin.feather_remake.client.config.FeatureToggles;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_773.class)
public class GrassBlockMixin {

    /**
     * At the head of the lookup, any class_2372 state gets the model of class_2246.field_10219's
     * default state, looked up through method_3335 so that this handler is not entered again; the
     * toggle is checked first.
     */
    @Inject(method = "getBlockModel", at = @At("HEAD"), cancellable = true)
    private void onGetBlockModel(class_2680 blockState, CallbackInfoReturnable cir) {
        try {
            if (!FeatureToggles.FULL_GRASS_ENABLED) return;
            if (!(blockState.method_26204() instanceof class_2372)) return;

            class_310 mc = class_310.method_1551();
            Object shaper = mc.method_1541().method_3351();

            Method m = shaper.getClass().getMethod("method_3335", class_2680.class);
            Object grassTopModel = m.invoke(shaper, class_2246.field_10219.method_9564());

            cir.setReturnValue(grassTopModel);
        } catch (NoSuchMethodException nsme) {
            nsme.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
