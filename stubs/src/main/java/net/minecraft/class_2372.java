package net.minecraft;

/** Stand-in for the game's grass block. */
public class class_2372 extends class_2248 {
    public class_2372(String name) {
        super(name);
    }
}
