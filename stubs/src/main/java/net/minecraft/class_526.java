package net.minecraft;

import standin.TitledScreen;

/** Stand-in for the game's world selection screen: shows its title; Escape goes back to the screen it was opened from. */
public class class_526 extends TitledScreen {
    public class_526(class_437 parent) {
        super("Select World", parent);
    }
}
