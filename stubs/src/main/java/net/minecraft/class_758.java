package net.minecraft;

/** Stand-in for the game's fog renderer (intermediary class_758); holds only what the mod calls. */
public class class_758 {
}
