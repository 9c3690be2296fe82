package net.minecraft;

/** Stand-in for the game's items. */
public class class_1802 {
    public static final class_1792 field_8162 = new class_1792("air", 0);
    public static final class_1792 field_8557 = new class_1792("clock", 0);
    public static final class_1792 field_8833 = new class_1792("elytra", 432);
    public static final class_1792 field_8805 = new class_1792("diamond_helmet", 363);
    public static final class_1792 field_8802 = new class_1792("diamond_sword", 1561);
    public static final class_1792 field_8270 = new class_1792("grass_block", 0);
}
