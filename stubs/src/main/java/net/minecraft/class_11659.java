package net.minecraft;

/** Stand-in for the game's ordered render command queue; commands are taken and dropped. */
public interface class_11659 {
    default class_11659 method_73529(int order) {
        return this;
    }

    default <S> void method_73490(class_583<? super S> model, S state, class_4587 matrices, class_1921 layer, int light, int overlay, int color, Object sprite, int outlineColor, Object crumbling) {
    }

    default void method_73482(class_4587 matrices, class_243 pos, int y, class_2561 text, boolean notSneaking, int light, double squaredDistance, class_12075 camera) {
    }
}
