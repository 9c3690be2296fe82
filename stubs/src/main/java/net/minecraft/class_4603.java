package net.minecraft;

/** Stand-in for the game's in-screen overlay renderer (mixin target); nothing is rendered here. */
public class class_4603 {
    /** Mixin target: the full-screen fire overlay drawn while the player burns. */
    private static void method_23070(class_4587 matrices, class_4597 vertexConsumers) {
    }
}
