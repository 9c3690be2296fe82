package net.minecraft;

/** Stand-in for the game's key input event: key, scan code and modifier keys. */
public record class_11908(int comp_4795, int comp_4796, int comp_4797) {
    /** Whether the key is Escape. */
    public boolean method_74231() {
        return comp_4795 == 256;
    }
}
