package net.minecraft;

/** Stand-in for the game's narration part. */
public enum class_6381 {
    field_33790
}
