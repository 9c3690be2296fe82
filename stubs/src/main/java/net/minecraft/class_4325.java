package net.minecraft;

import standin.TitledScreen;

/** Stand-in for the game's realms screen: shows its title; Escape goes back to the screen it was opened from. */
public class class_4325 extends TitledScreen {
    public class_4325(class_437 parent) {
        super("Minecraft Realms", parent);
    }
}
