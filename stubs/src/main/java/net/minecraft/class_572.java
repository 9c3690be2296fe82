package net.minecraft;

/** Stand-in for the game's biped model. */
public class class_572<S extends class_10034> extends class_583<S> {
    public class_572(class_630 root) {
    }

    public void method_17087(S state) {
    }
}
