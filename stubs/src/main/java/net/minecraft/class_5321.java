package net.minecraft;

/** Stand-in for the game's registry key. */
public final class class_5321<T> {
    private final class_2960 value;

    private class_5321(class_2960 value) {
        this.value = value;
    }

    /**
     * Each call makes a new key with no registry part, unlike the game, whose keys are interned.
     */
    public static <T> class_5321<T> of(class_2960 value) {
        return new class_5321<>(value);
    }

    public class_2960 method_29177() {
        return value;
    }
}
