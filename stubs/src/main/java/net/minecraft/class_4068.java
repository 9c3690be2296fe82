package net.minecraft;

/** Stand-in for the game's drawable. */
public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
