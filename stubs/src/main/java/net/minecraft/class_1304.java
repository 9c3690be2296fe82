package net.minecraft;

/** Stand-in for the game's equipment slots. */
public enum class_1304 {
    field_6166, field_6172, field_6174, field_6169
}
