package net.minecraft.client.main;

/** Stand-in for the game's launcher main class (mixin target only). */
public class Main {
}
