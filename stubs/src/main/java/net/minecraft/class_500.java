package net.minecraft;

import standin.TitledScreen;

/** Stand-in for the game's multiplayer screen: shows its title; Escape goes back to the screen it was opened from. */
public class class_500 extends TitledScreen {
    public class_500(class_437 parent) {
        super("Play Multiplayer", parent);
    }
}
