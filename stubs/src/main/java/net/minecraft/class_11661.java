package net.minecraft;

/** Stand-in for the game's ordered render command queue implementation (intermediary class_11661); commands are taken and dropped. */
public class class_11661 implements class_11659 {
}
