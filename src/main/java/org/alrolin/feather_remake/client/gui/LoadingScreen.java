/*
 * Shows a timed splash screen that runs a callback once its time is up. Each tick advances a
 * counter and turns a spinner by 5 degrees, and on the tick the counter reaches durationTicks the
 * given callback runs once. Each frame fills the screen dark, stretches a background texture over
 * it, draws the spinner rotated about the screen centre with the partial tick smoothing its angle,
 * and prints a line of text below it. Escape does not close it.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class LoadingScreen extends class_437 {

    private static final class_2960 BACKGROUND = class_2960.method_60655("feather_remake", "textures/gui/bg.png");
    private static final class_2960 SPINNER = class_2960.method_60655("feather_remake", "textures/gui/badge.png");

    private final Runnable onFinish;
    private final int durationTicks;
    /**
     * The counter is never reset and the check is an equality, so onFinish runs at most once; a
     * durationTicks of 0 or less never fires, because the first tick already makes the counter 1.
     */
    private int tick = 0;
    private float rotation = 0f;

    public LoadingScreen(Runnable onFinish) {
        // The default is 40 ticks.
        this(onFinish, 40);
    }

    public LoadingScreen(Runnable onFinish, int durationTicks) {
        super(class_2561.method_43471("screen.feather_remake.loading"));
        this.onFinish = onFinish;
        this.durationTicks = durationTicks;
    }

    @Override
    public void method_25393() {
        tick++;
        rotation += 5f;
        // Keeps the angle in 0 to 360: for example 355 plus 5 gives 360, which wraps to 0, and one
        // full turn takes 72 ticks.
        if (rotation >= 360f) rotation -= 360f;

        // onFinish runs once, on the tick that reaches durationTicks; later ticks only animate.
        if (tick == durationTicks) {
            onFinish.run();
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        // Fill the background first
        graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF101010);

        // Render your custom texture on top
        graphics.method_70845(
                BACKGROUND,
                0, 0,      // Position
                0, 0,      // Texture u, v
                this.field_22789, this.field_22790, // Width, Height
                this.field_22789, this.field_22790  // Texture width/height
        );

        // Draw the icon centered
        int size = 64;
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(this.field_22789 / 2.0f, this.field_22790 / 2.0f);
        // Interpolates toward the next tick's angle; at 355 with partialTicks of 0.5 this gives
        // 357.5, and values just past 360 draw the same as after wrapping.
        float smoothRotation = rotation + (5f * partialTicks);
        graphics.method_51448().rotate((float) Math.toRadians(smoothRotation));
        // Translating to the centre, rotating, and then shifting back by half the icon size makes
        // the 64 px icon spin about its own centre.
        graphics.method_51448().translate(-size / 2.0f, -size / 2.0f);

        graphics.method_70845(SPINNER, 0, 0, 0, 0, size, size, size, size);
        graphics.method_51448().popMatrix();

        // Draw text
        String text = "client Corrupted!";
        // The text is centred horizontally from its measured width and drawn 64 px below the
        // screen's midpoint, under the spinner.
        int textWidth = this.field_22793.method_1727(text);
        graphics.method_51433(this.field_22793, text, (this.field_22789 - textWidth) / 2, (this.field_22790 / 2) + size, 0xFFFFFFFF, false);

        // Called last, so any widgets draw over the background, spinner and text.
        super.method_25394(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean method_25422() {
        return false;
    }
}
