package net.minecraft;

/** Stand-in for the game's profiler (intermediary class_3695); holds only what the mod calls. */
public interface class_3695 {
}
