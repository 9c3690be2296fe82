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
}
