package net.minecraft;

/** Stand-in for the game's sound manager: nothing plays here. */
public class class_1144 {
    public void method_4881() {
    }
}
