package net.minecraft;

/** Stand-in for the game's entity model. */
public abstract class class_583<S> {
}
