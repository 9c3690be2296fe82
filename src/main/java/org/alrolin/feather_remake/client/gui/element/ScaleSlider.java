/*
 * A slider whose position from 0 to 1 maps linearly to a scale from 0.5 to 2.0. It relabels itself
 * as it moves and passes the scale to the callback.
 */
package org.alrolin.feather_remake.client.gui.element;

import java.util.function.DoubleConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_357;

public class ScaleSlider extends class_357 {
    private final DoubleConsumer onUpdate;

    public ScaleSlider(int x, int y, int width, int height, float initialScale,
            DoubleConsumer onUpdate) {
        super(x, y, width, height, class_2561.method_43470("Scale: " + String.format("%.2f", initialScale)),
                (initialScale - 0.5f) / 1.5f);
        this.onUpdate = onUpdate;
    }

    @Override
    protected void method_25346() {
        this.method_25355(class_2561.method_43470("Scale: " + String.format("%.2f", getScale())));
    }

    @Override
    protected void method_25344() {
        onUpdate.accept(getScale());
    }

    public float getScale() {
        return 0.5f + (float) field_22753 * 1.5f;
    }
}
