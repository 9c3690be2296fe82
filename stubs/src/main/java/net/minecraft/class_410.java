package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for the game's yes/no confirmation screen. */
public class class_410 extends class_437 {
    private final Consumer<Boolean> callback;
    private final class_2561 message;

    public class_410(Consumer<Boolean> callback, class_2561 title, class_2561 message) {
        super(title);
        this.callback = callback;
        this.message = message;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Yes"), b -> callback.accept(true)).method_46434(field_22789 / 2 - 155, field_22790 / 2 + 20, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("No"), b -> callback.accept(false)).method_46434(field_22789 / 2 + 5, field_22790 / 2 + 20, 150, 20).method_46431());
    }

    @Override
    public void method_25419() {
        callback.accept(false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, field_22790 / 2 - 30, 0xFFFFFFFF);
        // The message is one centred line with no wrapping; the game's confirm screen wraps it to
        // fit the screen width.
        context.method_27534(field_22793, message, field_22789 / 2, field_22790 / 2 - 10, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
