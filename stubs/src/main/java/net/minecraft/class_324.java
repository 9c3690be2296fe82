package net.minecraft;

/** Stand-in for the game's block colours: grass is green, the rest white. */
public class class_324 {
    public int method_1697(class_2680 state, class_1937 world, class_2338 pos, int tintIndex) {
        return state.method_26204() instanceof class_2372 ? 0x7CBD6B : 0xFFFFFF;
    }
}
