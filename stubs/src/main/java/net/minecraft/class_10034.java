package net.minecraft;

/** Stand-in for the game's biped entity render state. */
public class class_10034 extends class_10042 {
}
