package net.minecraft;

/** Stand-in for the game's block outline render state. */
public record class_12074(class_2338 comp_4932) {
}
