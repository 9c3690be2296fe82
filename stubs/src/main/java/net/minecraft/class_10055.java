package net.minecraft;

/** Stand-in for the game's player render state: entity id, name, invisibility and cape angles. */
public class class_10055 extends class_10034 {
    public int field_53528;
    public String field_53529;
    public boolean field_53333;
    public float field_53536;
    public float field_53537;
    public float field_53538;
}
