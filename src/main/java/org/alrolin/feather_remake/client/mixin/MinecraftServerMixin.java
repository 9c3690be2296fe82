/*
 * Estimates ticks per second from the gap between the starts of consecutive method_3748 calls and
 * passes it to TpsManager.update. The first call only records the time.
 */
package org.alrolin.feather_remake.client.mixin;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

import org.alrolin.feather_remake.client.server.TpsManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {

    private long lastTickTime = -1;

    @Inject(method = "method_3748", at = @At("HEAD"), remap = false)
    private void beforeTick(BooleanSupplier booleanSupplier, CallbackInfo ci) {
        if (lastTickTime < 0) {
            lastTickTime = System.nanoTime();
            return;
        }

        long now = System.nanoTime();
        // A 100 ms gap gives 1000 / 100 = 10 TPS, and a 40 ms gap gives 25, which is capped at 20.
        double mspt = (now - lastTickTime) * 1.0e-6;
        double tps = Math.min(1000.0 / mspt, 20.0);

        TpsManager.update(tps);
        lastTickTime = now;
    }
}
