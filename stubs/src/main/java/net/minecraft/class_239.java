package net.minecraft;

/** Stand-in for the game's hit result of the crosshair. */
public abstract class class_239 {
    public abstract class_240 method_17783();

    /** Stand-in for the hit result type. */
    public enum class_240 {
        field_1332, field_1331
    }
}
