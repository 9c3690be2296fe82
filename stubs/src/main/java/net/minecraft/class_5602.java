package net.minecraft;

/** Stand-in for the game's model layers. */
public class class_5602 {
    public static final class_5601 field_27559 = new class_5601(class_2960.method_60656("elytra"), "main");
    public static final class_5601 field_52980 = new class_5601(class_2960.method_60656("player_cape"), "main");
}
