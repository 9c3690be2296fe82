package net.minecraft;

/** Stand-in for the game's font set. */
public class class_377 {
    public class_11603 method_72788(boolean advanceValidating) {
        return null;
    }

    public class_11769 method_22943() {
        return null;
    }
}
