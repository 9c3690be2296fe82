package net.minecraft;

/** Stand-in for the game's held item renderer (intermediary class_759); holds only what the mod calls. */
public class class_759 {
}
