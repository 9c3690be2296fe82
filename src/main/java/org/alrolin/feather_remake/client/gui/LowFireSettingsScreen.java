/*
 * Settings page for the low-fire warning, with two on/off toggles, a health-threshold slider, an
 * opacity slider and a Back button that reopens the parent screen. Each control writes its change
 * to LowFireSettings and at once calls FeatherSettings.save(), so nothing waits for the screen to
 * close. Widgets are stacked around the screen centre at vertical offsets -60, -20, +20, +50 and
 * +80, and the title is drawn at y=30 over a dark gradient.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5676;

import org.alrolin.feather_remake.client.settings.FeatherSettings;
import org.alrolin.feather_remake.client.settings.LowFireSettings;

public class LowFireSettingsScreen extends class_437 {
    /**
     * Screen reopened by the Back button.
     */
    private class_437 parent;

    public LowFireSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Low Fire Settings"));
        this.parent = parent;
    }

    /**
     * Lets the caller choose the title; LowFireModCard uses this form.
     */
    public LowFireSettingsScreen(class_5250 title, class_437 parent) {
        super(title);
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        int buttonWidth = 150;
        int buttonHeight = 20;

        // The toggle starts from the stored value and saves right after each change.
        this.method_37063(
                class_5676.method_32613(LowFireSettings.isEnabled())
                        .method_32617(
                                centerX - buttonWidth / 2,
                                centerY - 60,
                                buttonWidth,
                                buttonHeight,
                                class_2561.method_43470("Enable Low Fire Warning"),
                                (button, value) -> {
                                    LowFireSettings.setEnabled(value);
                                    FeatherSettings.save();
                                }
                        )
        );
        this.method_37063(new HealthThresholdSlider(centerX - buttonWidth / 2, centerY - 20, buttonWidth, buttonHeight));
        this.method_37063(new OpacitySlider(centerX - buttonWidth / 2, centerY + 20, buttonWidth, buttonHeight));

        this.method_37063(
                class_5676.method_32613(LowFireSettings.shouldRemoveVanillaOverlay())
                        .method_32617(
                                centerX - buttonWidth / 2,
                                centerY + 50,
                                buttonWidth,
                                buttonHeight,
                                class_2561.method_43470("Remove Vanilla Fire Overlay"),
                                (button, value) -> {
                                    LowFireSettings.setRemoveVanillaOverlay(value);
                                    FeatherSettings.save();
                                }
                        )
        );
        // Back is 100 wide, narrower than the 150-wide controls above it.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button ->
                field_22787.method_1507(parent)
        ).method_46434(centerX - 50, centerY + 80, 100, buttonHeight).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.renderBackground(context);
        // Title centred horizontally in opaque white.
        context.method_27534(field_22793, this.field_22785, this.field_22789/2, 30, 0xFFFFFFFF);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    public void renderBackground(class_332 context) {
        // Dark vertical gradient with alpha from 0xC0 to 0xD0, so the world stays faintly visible
        // behind the controls.
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xC0101010, 0xD0101010);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
    /**
     * Maps the slider's 0..1 position onto a threshold of 1..20 through position = (threshold - 1)
     * / 19; the default 6 starts at 5/19, about 0.263, and a position of 0.5 reads as 10.5.
     */
    class HealthThresholdSlider extends class_357 {
        public HealthThresholdSlider(int x, int y, int width, int height) {
            super(x, y, width, height,
                    class_2561.method_43470("Health Threshold: " + String.format("%.1f", LowFireSettings.getThreshold())),
                    (LowFireSettings.getThreshold() - 1) / 19.0);
        }

        @Override
        protected void method_25346() {
            // Only the label changes here; the stored threshold changes when the value is applied.
            float threshold = (float) (1 + field_22753 * 19);
            method_25355(class_2561.method_43470("Health Threshold: " + String.format("%.1f", threshold)));
        }

        @Override
        protected void method_25344() {
            float threshold = 1 + (float) field_22753 * 19;
            // setThreshold clamps to 1..20, and the file is written on every applied value.
            LowFireSettings.setThreshold(threshold);

            FeatherSettings.save();
        }
    }

    /**
     * Uses the slider position directly as the opacity, showing it as a whole percentage; 0.5
     * shows as "50%".
     */
    class OpacitySlider extends class_357 {
        public OpacitySlider(int x, int y, int width, int height) {
            super(x, y, width, height,
                    class_2561.method_43470("Opacity: " + String.format("%.0f%%", LowFireSettings.getOpacity() * 100)),
                    LowFireSettings.getOpacity());
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43470("Opacity: " + String.format("%.0f%%", field_22753 * 100)));
        }

        @Override
        protected void method_25344() {
            // setOpacity clamps to 0..1, which the slider range already keeps.
            LowFireSettings.setOpacity((float) field_22753);

            FeatherSettings.save();
        }
    }
}
