package net.minecraft;

/** Stand-in for the game's player model. */
public class class_591 extends class_572<class_10055> {
    public class_591(class_630 root) {
        super(root);
    }
}
