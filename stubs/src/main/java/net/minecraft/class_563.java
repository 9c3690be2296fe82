package net.minecraft;

/** Stand-in for the game's elytra model. */
public class class_563 extends class_583<class_10034> {
    public class_563(class_630 root) {
    }

    public void method_17079(class_10034 state) {
    }
}
