package net.minecraft.server;

import java.util.function.BooleanSupplier;

/** Stand-in for the game's integrated server (mixin target only). */
public abstract class MinecraftServer {
    public void method_3748(BooleanSupplier hasTimeLeft) {
    }
}
