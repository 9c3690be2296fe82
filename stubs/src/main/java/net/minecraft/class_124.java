package net.minecraft;

/** Stand-in for the game's text formatting codes. */
public enum class_124 {
    field_1054, field_1067
}
