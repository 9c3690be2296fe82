package net.minecraft;

/** Stand-in for the game's in-game HUD: holds the chat, where messages are printed. */
public class class_329 {
    private final class_338 chat = new class_338();

    public class_329(class_310 client) {
    }

    public class_338 method_1743() {
        return chat;
    }
}
