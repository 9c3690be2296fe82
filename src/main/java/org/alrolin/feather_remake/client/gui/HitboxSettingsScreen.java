/*
 * Edits the entity hitbox colour and fill flag through three sliders and a toggle. The constructor
 * copies the stored colour (three floats from 0 to 1) and the flag into fields, and each widget
 * updates its field and calls saveConfig on every change. Sliders work in 0 to 255, so values are
 * multiplied by 255 going in and divided by 255 coming out. Each frame draws a title and a colour
 * swatch from the fields before the widgets.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.config.EntityHitboxConfig;
import org.alrolin.feather_remake.client.gui.element.ToggleSwitch;
import org.joml.Vector3f;

public class HitboxSettingsScreen extends class_437 {

    /**
     * These floats are kept in 0 to 1 and are the only source for both the swatch and the saved
     * colour.
     */
    private float red;
    private float green;
    private float blue;
    private boolean filled;

    private SliderButton redSlider;
    private SliderButton greenSlider;
    private SliderButton blueSlider;
    private ToggleSwitch filledToggle;

    public HitboxSettingsScreen() {
        super(class_2561.method_43470("Hitbox settings"));

        Vector3f color = EntityHitboxConfig.getColor();
        this.red = color.x();
        this.green = color.y();
        this.blue = color.z();
        this.filled = EntityHitboxConfig.filled;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int startY = this.field_22790 / 3;

        // Red slider
        redSlider = new SliderButton(centerX - 100, startY, 200, 20, "Red", (int)(red * 255), val -> {
            // Converts the slider's 0 to 255 value back to 0 to 1 and saves at once, so every
            // slider move writes the config.
            red = val / 255f;
            saveConfig();
        });

        // Green slider
        greenSlider = new SliderButton(centerX - 100, startY + 30, 200, 20, "Green", (int)(green * 255), val -> {
            green = val / 255f;
            saveConfig();
        });

        // Blue slider
        blueSlider = new SliderButton(centerX - 100, startY + 60, 200, 20, "Blue", (int)(blue * 255), val -> {
            blue = val / 255f;
            saveConfig();
        });

        // Filled toggle
        filledToggle = new ToggleSwitch(centerX - 100, startY + 100, 200, 20, "Filled", filled, val -> {
            // Like the sliders, the toggle saves immediately, so the filled flag and the colour
            // are always written together.
            filled = val;
            saveConfig();
        });

        this.method_37063(redSlider);
        this.method_37063(greenSlider);
        this.method_37063(blueSlider);
        this.method_37063(filledToggle);

        // No save here, because every change was already saved as it happened; passing null simply
        // closes the screen.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> {
            class_310.method_1551().method_1507(null);
        }).method_46434(centerX - 60, startY + 140, 120, 20).method_46431());
    }

    private void saveConfig() {
        // Truncation applies per channel: red 1.0, green 0.5, blue 0 give 255, 127 (from 127.5)
        // and 0, so the result is 0xFFFF7F00.
        int argb = (0xFF << 24)
                | ((int)(red * 255) << 16)
                | ((int)(green * 255) << 8)
                | (int)(blue * 255);
        // Both the colour and the flag are set before save runs, so the saved state includes both.
        EntityHitboxConfig.setColor(argb);
        EntityHitboxConfig.filled = filled;
        EntityHitboxConfig.save();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The title is drawn at a fixed y of 40, not relative to the screen height.
        context.method_25300(this.field_22793,
                "Entity Hitbox Settings",
                this.field_22789 / 2,
                40,
                class_9848.method_61324(255, 255, 255, 255));

        // Preview box
        int previewColor = (0xFF << 24)
                | ((int)(red * 255) << 16)
                | ((int)(green * 255) << 8)
                | (int)(blue * 255);
        // The swatch uses the same packing as saveConfig and is 60 by 30 px starting 60 px below
        // centre. It is drawn before super, so the widgets draw over it.
        context.method_25294(
                this.field_22789 / 2 - 30,
                this.field_22790 / 2 + 60,
                this.field_22789 / 2 + 30,
                this.field_22790 / 2 + 90,
                previewColor
        );

        super.method_25394(context, mouseX, mouseY, delta);
    }
}
