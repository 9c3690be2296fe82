package net.minecraft;

/** Stand-in for the game's math helpers. */
public class class_3532 {
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static float method_15363(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Exact sine here, and exact cosine below; the game's helpers read a lookup table.
     */
    public static float method_15374(float value) {
        return (float) Math.sin(value);
    }

    public static float method_15362(float value) {
        return (float) Math.cos(value);
    }

    public static int method_15375(float value) {
        return (int) Math.floor(value);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
