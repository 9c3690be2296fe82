package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for the game's text field: focus on click, typing, backspace, a length limit and a change listener. */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    private String suggestion;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    public void method_1887(String suggestion) {
        this.suggestion = suggestion;
    }

    public void method_47404(class_2561 placeholder) {
        if (suggestion == null) suggestion = placeholder.getString();
    }

    /**
     * This setter and the three after it do nothing here; the game's field uses them to change its
     * background, focus handling and text colours.
     */
    public void method_1858(boolean drawsBackground) {
    }

    public void method_1856(boolean focusUnlocked) {
    }

    public void method_1868(int color) {
    }

    public void method_1860(int color) {
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        method_25365(true);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        boolean inside = super.method_25402(click, doubled);
        if (!inside) method_25365(false);
        return inside;
    }

    @Override
    public boolean method_25400(class_11905 input) {
        // Typed text goes on the end and backspace removes the last character; the game's field
        // edits at its cursor and replaces any selection.
        if (!method_25370() || text.length() >= maxLength) return false;
        method_1852(text + input.method_74227());
        return true;
    }

    @Override
    public boolean method_25404(class_11908 input) {
        if (!method_25370()) return false;
        if (input.comp_4795() == 259 && !text.isEmpty()) {
            method_1852(text.substring(0, text.length() - 1));
            return true;
        }
        return input.comp_4795() != 256;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        String shown = text.isEmpty() && suggestion != null ? suggestion : text;
        context.method_51433(class_310.method_1551().field_1772, "[" + shown + "]", method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xFFE0E0E0, true);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
