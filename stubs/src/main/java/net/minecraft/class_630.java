package net.minecraft;

/** Stand-in for the game's model part. */
public class class_630 {
}
