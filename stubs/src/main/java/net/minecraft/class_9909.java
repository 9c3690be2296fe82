package net.minecraft;

/** Stand-in for the game's frame graph builder (intermediary class_9909); holds only what the mod calls. */
public class class_9909 {
}
