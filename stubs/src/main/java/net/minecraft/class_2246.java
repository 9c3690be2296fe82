package net.minecraft;

/** Stand-in for the game's blocks. */
public class class_2246 {
    public static final class_2248 field_10124 = new class_2248("Air");
    public static final class_2248 field_10219 = new class_2372("Grass Block");
    public static final class_2248 field_10566 = new class_2248("Dirt");
}
