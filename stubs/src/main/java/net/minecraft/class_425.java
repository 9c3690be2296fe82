package net.minecraft;

/** Stand-in for the game's loading overlay (intermediary class_425); holds only what the mod calls. */
public class class_425 {
    /** Render, the method LoadingOverlayMixin injects into; nothing is rendered here. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }
}
