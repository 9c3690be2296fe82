package net.minecraft;

/** Stand-in for the game's server world (intermediary class_3218); holds only what the mod calls. */
public class class_3218 extends class_1937 {
}
