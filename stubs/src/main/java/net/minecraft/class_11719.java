package net.minecraft;

/** Stand-in for the game's glyph description (intermediary class_11719); holds only what the mod calls. */
public interface class_11719 {
}
