package net.minecraft;

import standin.TitledScreen;

/** Stand-in for the game's options screen: shows its title; Escape goes back to the screen it was opened from. */
public class class_429 extends TitledScreen {
    public class_429(class_437 parent, class_315 options) {
        super("Options", parent);
    }
}
