package net.minecraft;

/** Stand-in for the game's biome; a world names its biomes by registry key. */
public class class_1959 {
}
