/*
 * Targets Main with an empty body and declares no members or injections.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.client.main.Main;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Main.class)
public abstract class MinecraftClientMixin {
}
