package net.minecraft;

/** Stand-in for the game's world renderer: a reload is only counted. */
public class class_761 {
    public int reloads;

    public void method_3279() {
        reloads++;
    }
}
