/*
 * Three sliders each own one 8-bit channel of BlockOutlineConfig.outlineColor and splice their
 * value in through setChannel, while the mode button cycles renderMode. Both paths call
 * FeatherSettings.save on every change, not when Done is pressed. Slider start values come from
 * the stored colour in method_25426, so reopening the screen shows the saved colour, and render
 * draws a preview square in the current colour on each frame.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.config.BlockOutlineConfig;
import org.alrolin.feather_remake.client.settings.FeatherSettings;

/**
 * Edits the block outline colour and render mode. Every change is written to BlockOutlineConfig
 * and saved through FeatherSettings at once.
 */
public class OutlineColorScreen extends class_437 {
    /**
     * Screen Done switches back to.
     */
    private final class_437 parent;

    public OutlineColorScreen(class_437 parent) {
        super(class_2561.method_43470("Block Outline Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 3;
        // Read once at init to seed the sliders, e.g. 0xFF8000 gives red 255, green 128, blue 0.
        int color = BlockOutlineConfig.outlineColor;

        // Shifts 16, 8 and 0 match the bit layout BlockOutlineConfig.getOutlineColor decodes.
        this.method_37063(new SliderButton(centerX - 100, startY, 200, 20, "Red", (color >> 16) & 0xFF,
                v -> setChannel(16, v)));
        this.method_37063(new SliderButton(centerX - 100, startY + 30, 200, 20, "Green", (color >> 8) & 0xFF,
                v -> setChannel(8, v)));
        this.method_37063(new SliderButton(centerX - 100, startY + 60, 200, 20, "Blue", color & 0xFF,
                v -> setChannel(0, v)));

        // Each click moves to the next render mode, after the last back to the first.
        this.method_37063(class_4185.method_46430(modeLabel(), btn -> {
            BlockOutlineConfig.RenderMode[] modes = BlockOutlineConfig.RenderMode.values();
            // Wraps by ordinal: ANIMATED_SHADING is 2, and (2 + 1) % 3 = 0 gives OUTLINE.
            BlockOutlineConfig.renderMode = modes[(BlockOutlineConfig.renderMode.ordinal() + 1) % modes.length];
            FeatherSettings.save();
            // The label is built once when the button is made, so it must be reset after each
            // change.
            btn.method_25355(modeLabel());
        }).method_46434(centerX - 100, startY + 90, 200, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"),
                btn -> this.field_22787.method_1507(parent)
        ).method_46434(centerX - 60, startY + 130, 120, 20).method_46431());
    }

    /**
     * Replaces the 8 bits at shift, e.g. green 0x80 in 0xFFFFFF gives 0xFF80FF.
     */
    private static void setChannel(int shift, int value) {
        // The mask clears only the target byte, so value must stay within 0..255; SliderButton
        // hands over 0..255.
        BlockOutlineConfig.outlineColor = (BlockOutlineConfig.outlineColor & ~(0xFF << shift)) | (value << shift);
        FeatherSettings.save();
    }

    private static class_2561 modeLabel() {
        return class_2561.method_43470("Mode: " + BlockOutlineConfig.renderMode.name());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Title at a fixed 40 px from the top.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 40,
                class_9848.method_61324(255, 255, 255, 255));

        // Preview box, right of the sliders
        int previewX = this.field_22789 / 2 + 110;
        // x is 10 px right of the sliders' right edge (centre + 100); y puts the 40 px square
        // beside the slider rows.
        int previewY = this.field_22790 / 3 + 20;
        // outlineColor carries no alpha bits, so full alpha is ORed in or the fill would be
        // transparent.
        context.method_25294(previewX, previewY, previewX + 40, previewY + 40, 0xFF000000 | BlockOutlineConfig.outlineColor);

        super.method_25394(context, mouseX, mouseY, delta);
    }
}
