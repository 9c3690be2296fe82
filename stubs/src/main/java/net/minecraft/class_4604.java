package net.minecraft;

/** Stand-in for the game's frustum (intermediary class_4604); holds only what the mod calls. */
public class class_4604 {
}
