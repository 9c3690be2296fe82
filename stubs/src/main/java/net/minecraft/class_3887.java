package net.minecraft;

/** Stand-in for the game's feature (layer) renderer. */
public abstract class class_3887<S extends class_10042, M extends class_583<? super S>> {
    private final class_3883<S, M> context;

    public class_3887(class_3883<S, M> context) {
        this.context = context;
    }

    protected static <S extends class_10042> void method_23196(class_583<? super S> model, class_2960 texture, class_4587 matrices, class_11659 queue, int light, S state, int color, int order) {
        queue.method_73529(order).method_73490(model, state, matrices, class_1921.method_23578(texture), light, 0, color, null, 0, null);
    }

    public abstract void method_4199(class_4587 matrices, class_11659 queue, int light, S state, float limbAngle, float limbDistance);
}
