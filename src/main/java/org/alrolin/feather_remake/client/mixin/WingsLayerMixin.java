/*
 * Lets CapeManager override the texture chosen by method_64084 on class_979. For a class_10055
 * state, the hook looks up the entity by the state's field_53528 in the client's field_1687. If
 * that entity is a class_742, it asks CapeManager for a texture by the entity's UUID. A non-null
 * texture becomes the return value; otherwise the original method runs.
 */
package org.alrolin.feather_remake.client.mixin;

import java.util.UUID;

import net.minecraft.class_10034;
import net.minecraft.class_10055;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_979;

import org.alrolin.feather_remake.client.cosmetics.CapeManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_979.class)
public class WingsLayerMixin {

    @Inject(
            method = "method_64084(Lnet/minecraft/class_10034;)Lnet/minecraft/class_2960;",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void forceCapeTexture(class_10034 state, CallbackInfoReturnable<class_2960> cir) {
        if (!(state instanceof class_10055 playerState)) return;

        // Get the player entity using the renderer state's entity id
        class_1297 entity = class_310.method_1551().field_1687.method_8469(playerState.field_53528);
        // A null lookup also fails this instanceof check, so a missing entity leaves the original
        // texture logic in place.
        if (!(entity instanceof class_742 clientPlayer)) return;

        UUID uuid = clientPlayer.method_5667();

        // Use the public method to get the player's cape
        class_2960 capeTex = CapeManager.getCape(uuid);
        if (capeTex != null) {
            cir.setReturnValue(capeTex);
        }
    }
}
