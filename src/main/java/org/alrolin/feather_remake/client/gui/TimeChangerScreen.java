/*
 * One slider spans a whole day: its 0..1 position is customTime divided by DAY_LENGTH, and each
 * move rounds it back to ticks, stores it in TimeChanger and writes the file through
 * TimeChangerConfig. The label is computed with the same rounding, so it shows the value that was
 * saved. Whether TimeChanger is enabled is left untouched here.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.config.TimeChanger;
import org.alrolin.feather_remake.client.config.TimeChangerConfig;
import org.alrolin.feather_remake.client.gui.element.Slider;

/**
 * Picks the time of day TimeChanger shows while it is on. Every change is saved through
 * TimeChangerConfig at once.
 */
public class TimeChangerScreen extends class_437 {
    /**
     * Ticks in one day; 0 is sunrise, 6000 noon, 18000 midnight.
     */
    private static final long DAY_LENGTH = 24000L;

    /**
     * Screen Done switches back to.
     */
    private final class_437 parent;

    public TimeChangerScreen(class_437 parent) {
        super(class_2561.method_43470("Time Changer"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // Start position from the stored time, e.g. 6000 gives 6000 / 24000 = 0.25.
        this.method_37063(new Slider(centerX - 100, centerY - 20, 200, 20,
                TimeChanger.getCustomTime() / (double) DAY_LENGTH,
                value -> {
                    // A full slider gives 24000, the same time of day as 0.
                    TimeChanger.setCustomTime(Math.round(value * DAY_LENGTH));
                    // Written on every slider move, so nothing is lost if the screen is closed
                    // without Done.
                    TimeChangerConfig.save();
                },
                value -> class_2561.method_43470("Time: " + Math.round(value * DAY_LENGTH))));

        // Done switches straight to parent.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"),
                btn -> this.field_22787.method_1507(parent)
        ).method_46434(centerX - 50, centerY + 20, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Title 50 px above the middle, 30 px above the slider at -20.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50,
                class_9848.method_61324(255, 255, 255, 255));
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
