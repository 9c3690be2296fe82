package net.minecraft;

/** Stand-in for the game's entity render state: name tag text and position, light and distance. */
public class class_10017 {
    public class_2561 field_53337;
    public class_243 field_53338;
    public int field_61820;
    public double field_53332;
}
