package net.minecraft;

/** Stand-in for the game's block models: each state has a model named after its block. */
public class class_773 {
    public class_1087 method_3335(class_2680 state) {
        return new class_1087() {
            @Override
            public String toString() {
                return "model of " + state.method_26204();
            }
        };
    }

    /** Mixin target: the model of a block state, as {@link #method_3335}. */
    public class_1087 getBlockModel(class_2680 state) {
        return method_3335(state);
    }
}
