package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.hudmanage.FeatherHudManager;
import org.alrolin.feather_remake.client.util.ComboHud;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class MixinLocalPlayer {

    /**
     * Fires right after setLastHurtMob inside doHurtTarget, so only attacks that reach that call
     * are counted.
     */
    @Inject(
            method = "doHurtTarget",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/LivingEntity;setLastHurtMob(Lnet/minecraft/world/entity/Entity;)V",
                    shift = At.Shift.AFTER
            )
    )
    private void onAttack(class_3218 serverLevel, class_1297 entity, CallbackInfoReturnable<Boolean> cir) {
        // the mixin targets every living entity; only the local player's attacks count
        if (entity instanceof class_1309 livingTarget && (Object) this instanceof class_746 player) {
            // COMBO_HUD may be null, and a disabled hud is not sent any attacks.
            ComboHud comboHud = FeatherHudManager.COMBO_HUD;
            if (comboHud != null && comboHud.isEnabled()) {
                comboHud.registerAttack(player, livingTarget);
            }
        }
    }
}
