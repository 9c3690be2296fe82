package net.minecraft;

/** Stand-in for the game's typed character event. */
public record class_11905(int comp_4793, int comp_4794) {
    public String method_74227() {
        return Character.toString(comp_4793);
    }
}
