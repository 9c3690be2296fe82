package net.minecraft;

/** Stand-in for the game's player cape model. */
public class class_9950 extends class_572<class_10055> {
    public class_9950(class_630 root) {
        super(root);
    }
}
