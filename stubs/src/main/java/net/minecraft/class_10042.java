package net.minecraft;

/** Stand-in for the game's living entity render state. */
public class class_10042 extends class_10017 {
    public boolean field_53460;
}
