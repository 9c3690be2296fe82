/*
 * Lets the user set three hit-colour channels with sliders that write straight into
 * HitColorConfig's static fields, and shows a swatch of the current mix. HitColorConfig.save is
 * called only from the Done button, so the values change in memory at once but are saved only on
 * Done.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.config.HitColorConfig;

public class HitColorScreen extends class_437 {

    public HitColorScreen() {
        super(class_2561.method_43470("Hit Color Settings"));
    }

    @Override
    protected void method_25426() {
        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        // The sliders are 120 px wide and stacked 30 px apart starting 50 px above centre. Each
        // callback assigns its channel immediately, so the preview follows before anything is
        // saved.
        method_37063(new SliderButton(centerX - 60, centerY - 50, 120, 20, "Red",
                HitColorConfig.red, v -> HitColorConfig.red = v));

        method_37063(new SliderButton(centerX - 60, centerY - 20, 120, 20, "Green",
                HitColorConfig.green, v -> HitColorConfig.green = v));

        method_37063(new SliderButton(centerX - 60, centerY + 10, 120, 20, "Blue",
                HitColorConfig.blue, v -> HitColorConfig.blue = v));

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> {
            HitColorConfig.save();
            // Passing null closes this screen rather than returning to an earlier one.
            field_22787.method_1507(null);
        }).method_46434(centerX - 40, centerY + 60, 80, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        renderBackground(context);
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_25300(field_22793, "Hit Color Settings", field_22789 / 2, field_22790 / 2 - 100, 0xFFFFFF);

        // Preview box
        int previewX = field_22789 / 2 + 80;
        int previewY = field_22790 / 2 - 30;
        // Packs the three channels into an opaque ARGB colour, assuming each lies in 0 to 255; for
        // example 255, 128, 0 gives 0xFFFF8000.
        int color = 0xFF000000 | (HitColorConfig.red << 16) | (HitColorConfig.green << 8) | HitColorConfig.blue;
        context.method_25294(previewX, previewY, previewX + 40, previewY + 40, color);
        context.method_25303(field_22793, "Preview", previewX, previewY - 12, 0xFFFFFF);
    }

    /**
     * A private no-op, separate from the base class's background method, so the call in
     * method_25394 draws nothing.
     */
    private void renderBackground(class_332 context) {
        // Plain background
    }
}
