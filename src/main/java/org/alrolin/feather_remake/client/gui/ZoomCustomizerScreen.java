package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.gui.element.Slider;
import org.alrolin.feather_remake.client.settings.ZoomSettings;

/**
 * Edits how far zoom goes, how fast it eases, and how much one scroll notch changes it. Every
 * change is saved through ZoomSettings at once.
 */
public class ZoomCustomizerScreen extends class_437 {
    private final class_437 parent;

    public ZoomCustomizerScreen(class_437 parent) {
        super(class_2561.method_43470("Zoom Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 3;

        // Slider 0..1 maps to a zoom of 1..10, the range scrolling keeps it in.
        this.method_37063(new Slider(centerX - 100, startY, 200, 20,
                (ZoomSettings.targetZoom - 1.0f) / 9.0f,
                value -> {
                    ZoomSettings.targetZoom = 1.0f + value.floatValue() * 9.0f;
                    ZoomSettings.save();
                },
                value -> class_2561.method_43470("Zoom: " + String.format("%.1f", 1.0f + value * 9.0f) + "x")));

        // The speed is a share of the remaining gap, so the slider's 0..1 is used as it is.
        this.method_37063(new Slider(centerX - 100, startY + 30, 200, 20,
                ZoomSettings.zoomSpeed,
                value -> {
                    ZoomSettings.zoomSpeed = value.floatValue();
                    ZoomSettings.save();
                },
                value -> class_2561.method_43470("Zoom Speed: " + String.format("%.2f", value))));

        this.method_37063(new ZoomStepSlider(centerX - 100, startY + 60, 200, 20) {
            @Override
            protected void method_25344() {
                super.method_25344();
                ZoomSettings.save();
            }
        });

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"),
                btn -> this.field_22787.method_1507(parent)
        ).method_46434(centerX - 60, startY + 100, 120, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 40,
                class_9848.method_61324(255, 255, 255, 255));
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
