package net.minecraft;

/** Stand-in for the game's save properties. */
public interface class_5219 {
    String method_150();
}
