package net.minecraft;

/** Stand-in for the game's narration builder; nothing is narrated here. */
public interface class_6382 {
    void method_37034(class_6381 part, class_2561 text);
}
