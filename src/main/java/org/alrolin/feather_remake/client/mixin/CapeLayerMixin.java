/*
 * Picks the texture that getPlayerElytraTexture returns for player render states while the cape
 * feature is on. At HEAD, it finds an entity through method_8469 using the render state's
 * field_53528, in the world held by class_310.method_1551().field_1687. For a class_742 entity, it
 * returns CapeManager's texture for that player's method_5667 value, or null when there is none.
 * In every other case the original method runs: the feature is off, there is no world, the state
 * is not a class_10055, or the entity is not a class_742.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_10034;
import net.minecraft.class_10055;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_979;

import org.alrolin.feather_remake.client.cosmetics.CapeManager;
import org.alrolin.feather_remake.client.cosmetics.CapeSelectionScreen;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_979.class)
public class CapeLayerMixin {
    @Inject(method = "getPlayerElytraTexture", at = @At("HEAD"), cancellable = true)
    private static void feather_remake$overrideCape(class_10034 humanoidRenderState, CallbackInfoReturnable<class_2960> cir) {
        if (!CapeSelectionScreen.isCapeEnabled()) return;

        class_310 mc = class_310.method_1551();
        // Without a world, the entity lookup below has nothing to query.
        if (mc.field_1687 == null) return;

        if (humanoidRenderState instanceof class_10055) {
            class_10055 playerState = (class_10055) humanoidRenderState;
            class_1297 entity = mc.field_1687.method_8469(playerState.field_53528);
            
            if (entity instanceof class_742) {
                class_742 player = (class_742) entity;
                class_2960 customCape = CapeManager.getCape(player.method_5667());

                if (customCape != null) {
                    cir.setReturnValue(customCape);
                } else {
                    // Capes are enabled but this player has no custom cape: return null to hide it
                    cir.setReturnValue(null);
                }
            }
        }
    }
}
