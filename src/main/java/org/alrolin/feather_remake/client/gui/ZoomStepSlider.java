/*
 * Slider whose 0..1 position is used directly as ZoomMod's zoom step and shown to two decimals.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_357;

import org.alrolin.feather_remake.client.util.ZoomMod;

class ZoomStepSlider extends class_357 {
    public ZoomStepSlider(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43473(), ZoomMod.getZoomStep());
        // Replaces the empty text given to super with the formatted label.
        this.method_25346();
    }

    @Override
    protected void method_25346() {
        method_25355(class_2561.method_43470("Scroll Sensitivity: " + String.format("%.2f", field_22753)));
    }

    @Override
    protected void method_25344() {
        ZoomMod.setZoomStep((float) field_22753);
    }
}
