package net.minecraft;

/**
 * Stand-in for the game's clickable widget. A left click calls {@link #method_25348} when the widget is
 * active, visible and under the mouse; a drag and a release go to the widget that took the click.
 */
public abstract class class_339 implements class_364, class_4068 {
    protected int field_22758;
    protected int field_22759;
    private int x;
    private int y;
    private class_2561 message;
    public boolean field_22763 = true;
    public boolean field_22764 = true;
    protected boolean field_22762;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_25368() {
        return field_22758;
    }

    public int method_25364() {
        return field_22759;
    }

    public void method_25358(int width) {
        this.field_22758 = width;
    }

    public void method_53533(int height) {
        this.field_22759 = height;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /**
     * No sound plays here; the game's widget plays the button click sound.
     */
    public void method_25354(class_1144 soundManager) {
    }

    public boolean method_25367() {
        return field_22762;
    }

    /**
     * Only hover counts here; the game's widget is also selected while it has focus.
     */
    public boolean method_49606() {
        return field_22762;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        field_22762 = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    /** Adds the widget's message to the narration. */
    protected void method_37021(class_6382 builder) {
        builder.method_37034(class_6381.field_33790, method_25369());
    }

    public void method_25348(class_11909 click, boolean doubled) {
    }

    public void method_25357(class_11909 click) {
    }

    protected void method_25349(class_11909 click, double deltaX, double deltaY) {
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() != 0 || !field_22763 || !field_22764 || !method_25405(click.comp_4798(), click.comp_4799())) return false;
        method_25348(click, doubled);
        return true;
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Release, and drag below, run their hook and return true for any mouse button; the game's
        // widget does this only for the left button.
        method_25357(click);
        return true;
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        method_25349(click, deltaX, deltaY);
        return true;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }
}
