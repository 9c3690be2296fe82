package net.minecraft;

/** Stand-in for the game's mouse: the cursor position in window pixels, set by the stand-in host. */
public class class_312 {
    public double x;
    public double y;

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }

    /** Cursor movement not yet turned into player rotation. */
    private double field_1789;
    private double field_1787;

    /** Mixin target: a mouse button event. */
    public void method_1601(long window, class_11910 button, int action) {
    }

    /** Mixin target: turns the player by the cursor movement. */
    public void method_1606(double timeDelta) {
        field_1789 = 0;
        field_1787 = 0;
    }
}
