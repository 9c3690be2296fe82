package net.minecraft;

/** Stand-in for the game's hunger data. */
public class class_1702 {
    public int foodLevel = 20;
    public float saturationLevel = 5.0f;
    public float field_7752;

    public int method_7586() {
        return foodLevel;
    }

    public float method_7589() {
        return saturationLevel;
    }
}
