package net.minecraft;

/** Stand-in for the game's status effects. */
public class class_1294 {
    public static final class_1291 field_5904 = new class_1291("Speed");
    public static final class_1291 field_5925 = new class_1291("Night Vision");
}
