package net.minecraft;

/** Stand-in for the game's mouse button input: button and modifier keys. */
public record class_11910(int comp_4801, int comp_4802) {
}
