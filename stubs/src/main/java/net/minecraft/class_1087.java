package net.minecraft;

/** Stand-in for the game's block state model (intermediary class_1087); holds only what the mod calls. */
public interface class_1087 {
}
