package net.minecraft;

/** Stand-in for the game's glyph (intermediary class_11603); holds only what the mod calls. */
public interface class_11603 {
}
