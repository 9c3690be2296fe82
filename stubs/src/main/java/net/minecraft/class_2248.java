package net.minecraft;

/** Stand-in for the game's block type: name, item and default state. */
public class class_2248 {
    private final String name;
    private final class_2680 defaultState;
    private final class_1792 item;

    public class_2248(String name) {
        this.name = name;
        this.defaultState = new class_2680(this);
        // This makes a new item for each block, while the game returns the registered item, or
        // air.
        this.item = new class_1792(name, 0);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_1792 method_8389() {
        return item;
    }

    public class_5250 method_9518() {
        return class_2561.method_43470(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
