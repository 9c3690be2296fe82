package net.minecraft;

/** Stand-in for the game's in-game HUD: holds the chat, where messages are printed. */
public class class_329 {
    private final class_338 chat = new class_338();

    public class_329(class_310 client) {
    }

    public class_338 method_1743() {
        return chat;
    }

    /** Mixin targets: the crosshair and the status effect icons; nothing is rendered here. */
    public void renderCrosshair(class_332 context, class_9779 tickCounter) {
    }

    public void method_1736(class_332 context, class_9779 tickCounter) {
        renderCrosshair(context, tickCounter);
    }

    public void renderEffects(class_332 context, class_9779 tickCounter) {
    }
}
