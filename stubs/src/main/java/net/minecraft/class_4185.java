package net.minecraft;

/** Stand-in for the game's button: a click runs its press action; its label is drawn as text. */
public class class_4185 extends class_339 {
    public static final class_7841 field_40754 = supplier -> supplier.get();
    protected final class_4241 field_22767;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        // The narration supplier is dropped; the game's button keeps it to build its narrated
        // message.
        this.field_22767 = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25306() {
        field_22767.onPress(this);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        method_25306();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Only the label is recorded; the game's button also draws its background sprite, which
        // changes with hover and active state.
        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    /** Stand-in for the button's press action. */
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for the button's narration supplier. */
    public interface class_7841 {
        class_5250 createNarrationMessage(java.util.function.Supplier<class_5250> supplier);
    }

    /** Stand-in for the button builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_7840 method_46437(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            return method_46433(x, y).method_46437(width, height);
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress, field_40754);
        }
    }
}
