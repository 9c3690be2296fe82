/*
 * Maps a 0..255 integer onto the slider's 0..1 value and reports each change to the IntConsumer as
 * a truncated integer, labelling it with the same number.
 */
package org.alrolin.feather_remake.client.gui;

import java.util.function.IntConsumer;

import net.minecraft.class_2561;
import net.minecraft.class_357;

public class SliderButton extends class_357 {
    /**
     * Receives the 0..255 value each time method_25344 runs.
     */
    private final IntConsumer onUpdate;
    private final String label;

    public SliderButton(int x, int y, int width, int height, String label, int initial, IntConsumer onUpdate) {
        // Slider value is initial / 255, e.g. 128 gives about 0.502.
        super(x, y, width, height, class_2561.method_43470(label + ": " + initial), initial / 255.0);
        this.onUpdate = onUpdate;
        this.label = label;
    }

    @Override
    protected void method_25346() {
        // Same truncation as method_25344, so the shown number equals the value handed to
        // onUpdate.
        this.method_25355(class_2561.method_43470(label + ": " + (int) (field_22753 * 255)));
    }

    @Override
    protected void method_25344() {
        // Truncates back to 0..255: 0.502 * 255 gives 128, and only a full slider gives 255.
        onUpdate.accept((int) (field_22753 * 255));
    }
}
