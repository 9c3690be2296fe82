package net.minecraft;

/** Stand-in for the game's world render state: holds the camera state. */
public class class_11658 {
    public class_12075 field_63082 = new class_12075();
}
