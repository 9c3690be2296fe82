package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's key binding: a key code, its held state and a count of presses not yet taken. */
public class class_304 {
    /** Mouse buttons are bound as codes from here on, so they never match a keyboard key. */
    public static final int MOUSE_OFFSET = 100000;
    /** The bindings registered through Fabric's helper; the stand-in host sends them key presses. */
    public static final List<class_304> REGISTERED = new ArrayList<>();

    private final int code;
    private final class_11900 category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int code, class_11900 category) {
        this.code = code;
        this.category = category;
    }

    public int getCode() {
        return code;
    }

    /** Whether the key is held. */
    public boolean method_1434() {
        return pressed;
    }

    /** Takes one press, if there is one not yet taken. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** Holds or lets go of the key without counting a press, as for a key held while a screen is open. */
    public void setHeld(boolean held) {
        this.pressed = held;
    }

    public void method_23481(boolean pressed) {
        if (pressed && !this.pressed) timesPressed++;
        this.pressed = pressed;
    }

    /** The binding's category. */
    public class_11900 method_1423() {
        return category;
    }

    /** Stand-in for the key binding category. */
    public record class_11900(class_2960 id) {
        public static final class_11900 field_62556 = new class_11900(class_2960.method_60656("movement"));

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
