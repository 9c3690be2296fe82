package net.minecraft;

/** Stand-in for the game's loading overlay (intermediary class_425); holds only what the mod calls. */
public class class_425 {
}
