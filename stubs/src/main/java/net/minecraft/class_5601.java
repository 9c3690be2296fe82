package net.minecraft;

/** Stand-in for the game's model layer id. */
public record class_5601(class_2960 id, String name) {
}
