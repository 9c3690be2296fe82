package net.minecraft;

/** Stand-in for the game's block state. */
public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    public class_2464 method_26217() {
        return block == class_2246.field_10124 ? class_2464.field_11455 : class_2464.field_11458;
    }

    public float method_26214(class_1937 world, class_2338 pos) {
        // Every non-air block gives 1.5 here, while the game uses each block's own hardness, such
        // as dirt's 0.5.
        return block == class_2246.field_10124 ? 0f : 1.5f;
    }

    public class_265 method_26218(class_1937 world, class_2338 pos) {
        return new class_265();
    }
}
