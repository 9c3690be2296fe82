package net.minecraft;

/** Stand-in for the game's glyph source (intermediary class_11769); holds only what the mod calls. */
public interface class_11769 {
}
