package net.minecraft;

/** Stand-in for the game's player model type. */
public enum class_7920 {
    field_41122
}
