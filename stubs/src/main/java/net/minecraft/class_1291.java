package net.minecraft;

/** Stand-in for the game's status effect type. */
public class class_1291 {
    private final String name;

    public class_1291(String name) {
        this.name = name;
    }

    public String method_5567() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
