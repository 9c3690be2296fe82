package net.minecraft;

/** Stand-in for the game's cycling button, here the on/off kind: a click flips the value and calls back. */
public class class_5676<T> extends class_4185 {
    private T value;
    private final java.util.function.UnaryOperator<T> next;
    private final class_2561 label;

    private class_5676(int x, int y, int width, int height, class_2561 label, T value, java.util.function.UnaryOperator<T> next, class_5679<T> callback) {
        super(x, y, width, height, label, b -> { }, field_40754);
        this.label = label;
        this.value = value;
        this.next = next;
        this.callback = callback;
        updateMessage();
    }

    private final class_5679<T> callback;

    private void updateMessage() {
        method_25355(class_2561.method_43470(label.getString() + ": " + (Boolean.TRUE.equals(value) ? "ON" : "OFF")));
    }

    public static class_5677<Boolean> method_32613(boolean initial) {
        return new class_5677<>(initial, v -> !v);
    }

    /**
     * A click always steps forward, unlike the game's button, which steps backward while Shift is
     * held.
     */
    @Override
    public void method_25306() {
        value = next.apply(value);
        updateMessage();
        callback.onValueChange(this, value);
    }

    /** Stand-in for the cycling button builder. */
    public static class class_5677<T> {
        private final T initial;
        private final java.util.function.UnaryOperator<T> next;

        class_5677(T initial, java.util.function.UnaryOperator<T> next) {
            this.initial = initial;
            this.next = next;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, class_5679<T> callback) {
            return new class_5676<>(x, y, width, height, label, initial, next, callback);
        }
    }

    /** Stand-in for the value-change callback. */
    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}
