/*
 * Edits the fog flag and color on a screen of its own. Its fields copy FogSettings when the screen
 * is built. The toggle and the three sliders change only those copies, and the Done button writes
 * them back, saves, and reopens the parent screen. While the sliders move, the render pass draws a
 * live swatch and hex code from the same copies.
 */
package org.alrolin.feather_remake.client.gui.element;

import java.awt.Color;
import java.util.function.IntConsumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6382;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.settings.FogSettings;

public class FogSettingsScreen extends class_437 {
    /**
     * The screen Done switches to; FogModCard passes in whatever screen was showing.
     */
    private final class_437 parent;
    /**
     * A snapshot taken when the screen is built, so changes stay local until Done.
     */
    private boolean enabled = FogSettings.enabled;
    private Color fogColor = FogSettings.fogColor;
    /**
     * The channels are stored separately so each slider callback can update one of them; they are
     * recombined only in Done and in the preview.
     */
    private int red = fogColor.getRed();
    private int green = fogColor.getGreen();
    private int blue = fogColor.getBlue();

    public FogSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Fog Settings"));
        this.parent = parent;
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Transparent background
    }

    @Override
    protected void method_25426() {
        // Every widget is 150 px wide and starts 75 px left of center, so each one is centered.
        int centerX = this.field_22789 / 2;

        // ToggleSwitch for Fog enable/disable
        this.method_37063(new org.alrolin.feather_remake.client.gui.element.ToggleSwitch(
                centerX - 75, 60, 150, 20, "Fog Enabled", enabled,
                val -> enabled = val
        ));

        // Custom ColorSlider for Red
        this.method_37063(new ColorSlider(
                centerX - 75, 90, "Red", red,
                val -> red = val
        ));

        // Custom ColorSlider for Green
        this.method_37063(new ColorSlider(
                centerX - 75, 120, "Green", green,
                val -> green = val
        ));

        // Custom ColorSlider for Blue
        this.method_37063(new ColorSlider(
                centerX - 75, 150, "Blue", blue,
                val -> blue = val
        ));

        // The channels are clamped to 0..255 before building the Color, then the flag and color
        // are written and saved before the parent screen is reopened.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"),
                b -> {
                    fogColor = new Color(
                            class_3532.method_15340(red, 0, 255),
                            class_3532.method_15340(green, 0, 255),
                            class_3532.method_15340(blue, 0, 255)
                    );
                    FogSettings.enabled = enabled;
                    FogSettings.fogColor = fogColor;
                    FogSettings.save();
                    this.field_22787.method_1507(parent);
                }
        ).method_46433(centerX - 75, this.field_22790 - 40).method_46437(150, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // The title is centered at y 30, above the toggle at y 60.
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 30, class_9848.method_61324(255, 255, 255, 255));

        // Preview color box
        int previewSize = 50;
        int previewX = this.field_22789 / 2 - previewSize / 2;
        int previewY = 170;
        // The preview uses the unsaved local channels, so it follows the sliders live.
        graphics.method_25294(previewX, previewY, previewX + previewSize, previewY + previewSize, 0xFF000000 | new Color(red, green, blue).getRGB());
        // Example: red 255, green 128, blue 0 prints "#FF8000" below the swatch.
        graphics.method_25300(this.field_22793, String.format("#%02X%02X%02X", red, green, blue), this.field_22789 / 2, previewY + previewSize + 5, class_9848.method_61324(255, 255, 255, 255));

        // Child widgets are drawn after the title and preview.
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25422() { return true; }

    /**
     * A 0..255 slider whose track is inset 40 px from each side of its fixed 150 px width, a 70 px
     * track, and which reports every new value through onChanged.
     */
    private static class ColorSlider extends class_339 {
        private final String label;
        private final IntConsumer onChanged;
        private int value;
        private boolean dragging = false;
        public ColorSlider(int x, int y, String label, int initial, IntConsumer onChanged) {
            super(x, y, 150, 20, class_2561.method_43470(""));
            // The initial value is clamped, so out-of-range input starts at 0 or 255.
            this.label = label; this.value = class_3532.method_15340(initial, 0, 255); this.onChanged = onChanged;
        }
        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            int barX1 = method_46426() + 40, barX2 = method_46426() + field_22758 - 40, barY = method_46427() + field_22759 / 2;
            graphics.method_25294(barX1, barY - 2, barX2, barY + 2, class_9848.method_61324(255, 255, 255, 255));
            float progress = value / 255.0f;
            // The knob range is the track width minus the 6 px knob, so the knob stays on the
            // track. Example: value 128 gives progress about 0.502, so the knob is at barX1 +
            // (int)(0.502 * 64) = barX1 + 32.
            int knobX = barX1 + (int) (progress * (barX2 - barX1 - 6));
            graphics.method_25294(knobX, barY - 6, knobX + 6, barY + 6, class_9848.method_61324(255, 255, 255, 255));
            graphics.method_51433(class_310.method_1551().field_1772, label, method_46426(), method_46427() + 6, class_9848.method_61324(255, 255, 255, 255), false);
            // The label shows a truncated percent, so 128 reads "50%" and 255 reads "100%".
            String percent = (int) (progress * 100) + "%";
            graphics.method_51433(class_310.method_1551().field_1772, percent, method_46426() + field_22758 - class_310.method_1551().field_1772.method_1727(percent), method_46427() + 6, class_9848.method_61324(255, 255, 255, 255), false);
        }
        @Override
        public void method_25348(class_11909 event, boolean doubled) {
            if (event.method_74245() != 0) return;
            dragging = true;
            // A press starts a drag and also jumps the value to the click position at once.
            updateValue(event.comp_4798());
        }
        @Override
        public void method_25357(class_11909 event) {
            if (event.method_74245() != 0) return;
            dragging = false;
        }
        @Override
        public void method_25349(class_11909 event, double dragX, double dragY) {
            // Drag events change the value only between a button-0 press and its release.
            if (dragging) updateValue(event.comp_4798());
        }
        private void updateValue(double mouseX) {
            int barX1 = method_46426() + 40, barX2 = method_46426() + field_22758 - 40;
            // Maps the cursor linearly across the full track. Example: 35 px into the 70 px track
            // gives 0.5, so the value is (int)(0.5 * 255) = 127.
            float progress = (float)((mouseX - barX1) / (barX2 - barX1));
            // The clamp pins drags past either end to 0 or 255.
            progress = class_3532.method_15363(progress, 0f, 1f);
            value = (int)(progress * 255);
            onChanged.accept(value);
        }
        @Override
        protected void method_47399(class_6382 narrationElementOutput) {
            // No narration
        }
    }
}
