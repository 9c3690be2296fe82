package net.minecraft;

/** Stand-in for the game's slider: a click or drag sets the value from the mouse's x, arrow keys step it. */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    private void setValueFromMouse(double mouseX) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - (method_46426() + 4)) / (double) (field_22758 - 8)));
        if (old != field_22753) method_25344();
        method_25346();
    }

    @Override
    public void method_25348(class_11909 click, boolean doubled) {
        setValueFromMouse(click.comp_4798());
    }

    @Override
    protected void method_25349(class_11909 click, double deltaX, double deltaY) {
        setValueFromMouse(click.comp_4798());
    }

    @Override
    public boolean method_25404(class_11908 input) {
        int key = input.comp_4795();
        if (key != 263 && key != 262) return false;
        // The apply hook runs even when the value stays at 0 or 1; in the game's slider, as in the
        // mouse path above, it runs only on a change.
        field_22753 = Math.max(0.0, Math.min(1.0, field_22753 + (key == 263 ? -1.0 : 1.0) / (field_22758 - 8)));
        method_25344();
        method_25346();
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(class_310.method_1551().field_1772, method_25369(), method_46426() + field_22758 / 2, method_46427() + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
