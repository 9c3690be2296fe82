package net.minecraft;

/** Stand-in for the game's entity render dispatcher: holds the camera. */
public class class_898 {
    public class_4184 field_4686 = new class_4184();
}
