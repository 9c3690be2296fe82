package net.minecraft;

/** Stand-in for the game's world: its dimension key, time and blocks. */
public abstract class class_1937 {
    public class_5321<class_1937> dimension = class_5321.of(class_2960.method_60656("overworld"));
    public long time;
    public long timeOfDay;

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }
}
