package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.hudmanage.FeatherHudManager;
import org.alrolin.feather_remake.client.util.ComboHud;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class MixinLocalPlayer {

    /**
     * Fires at the start of the player's attack on an entity, which the client runs when its
     * player hits.
     */
    @Inject(method = "method_7324", at = @At("HEAD"))
    private void onAttack(class_1297 entity, CallbackInfo ci) {
        // the mixin targets every player; only the local player's attacks count
        if (entity instanceof class_1309 livingTarget && (Object) this instanceof class_746 player) {
            // COMBO_HUD may be null, and a disabled hud is not sent any attacks.
            ComboHud comboHud = FeatherHudManager.COMBO_HUD;
            if (comboHud != null && comboHud.isEnabled()) {
                comboHud.registerAttack(player, livingTarget);
            }
        }
    }
}
