package net.minecraft;

/** Stand-in for the game's font manager (intermediary class_378); holds only what the mod calls. */
public class class_378 {
}
