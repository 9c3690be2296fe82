package net.minecraft;

/** Stand-in for the game's option value holder. */
public class class_7172<T> {
    private T value;

    public class_7172(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }
}
