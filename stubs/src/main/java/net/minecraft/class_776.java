package net.minecraft;

/** Stand-in for the game's block render manager. */
public class class_776 {
    private final class_773 models = new class_773();

    public class_773 method_3351() {
        return models;
    }
}
