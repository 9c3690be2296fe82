package net.minecraft;

/** Stand-in for the game's entity renderer (mixin target). */
public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected void method_3926(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
    }
}
