/*
 * Edits a 17x17 on/off crosshair pattern held in CrosshairSettings. method_25394 paints each cell
 * from pixelMap, and method_25402 recomputes the same cell rectangles to find and flip the clicked
 * one, so changing the spacing in one without the other would make clicks land on the wrong cell.
 * A toggle switch writes customCrosshairEnabled directly, and the Done button saves and passes
 * null to method_1507.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.gui.element.ToggleSwitch;
import org.alrolin.feather_remake.client.settings.CrosshairSettings;

public class CrosshairSettingsScreen extends class_437 {
    private static final int PIXEL_SIZE = 17; // グリッドは17x17
    /**
     * SCALE shrinks each 17-pixel step to 11.9, so the whole grid spans (int)(17*17*0.7) = 202
     * pixels.
     */
    private static final float SCALE = 0.7f;

    private ToggleSwitch toggleSwitch;

    public CrosshairSettingsScreen() {
        super(class_2561.method_43470("Crosshair Settings"));
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int gridSize = PIXEL_SIZE;
        // The switch and Done button are placed below the grid's 202-pixel height, so they shift
        // with it if PIXEL_SIZE or SCALE changes.
        int gridHeight = (int) (gridSize * gridSize * SCALE);

        int gridY = this.field_22790 / 2 - gridHeight / 2;

        // The switch only updates the static flag; it is persisted only when Done calls
        // CrosshairSettings.save, unlike grid clicks, which save immediately.
        this.toggleSwitch = new ToggleSwitch(centerX - 60, gridY + gridHeight + 10, 120, 20, "Crosshair",
                CrosshairSettings.customCrosshairEnabled, (value) -> {
                    CrosshairSettings.customCrosshairEnabled = value;
                });
        this.method_37063(this.toggleSwitch);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), (button) -> {
            CrosshairSettings.save();
            this.field_22787.method_1507(null);
        }).method_46434(centerX - 50, gridY + gridHeight + 40, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.renderBackground(context);

        // Widgets are drawn before the grid, so cells are painted over anything overlapping them.
        super.method_25394(context, mouseX, mouseY, delta);

        context.method_25300(this.field_22793, "Crosshair Designer", this.field_22789 / 2, 20,
                class_9848.method_61324(255, 255, 255, 255));

        int gridSize = PIXEL_SIZE;
        int startX = (this.field_22789 - (int) (gridSize * gridSize * SCALE)) / 2;
        int startY = (this.field_22790) / 2 - (int) (gridSize * gridSize * SCALE) / 2;

        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                // Cell origins are truncated per index (x=1 gives 11, x=2 gives 23) while every
                // cell is 11 wide, so neighbouring cells sometimes touch and sometimes leave a
                // 1-pixel gap.
                int px = startX + (int) (x * gridSize * SCALE);
                int py = startY + (int) (y * gridSize * SCALE);
                int endX = px + (int) (gridSize * SCALE);
                int endY = py + (int) (gridSize * SCALE);

                // Set cells take CrosshairSettings.color; unset cells use a fixed grey.
                int pixelColor = CrosshairSettings.pixelMap[y][x] ? CrosshairSettings.color : 0xFF444444;
                context.method_25294(px, py, endX, endY, pixelColor);
            }
        }
    }

    private void renderBackground(class_332 context) {
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        int gridSize = PIXEL_SIZE;
        int startX = (this.field_22789 - (int) (gridSize * gridSize * SCALE)) / 2;
        int startY = (this.field_22790) / 2 - (int) (gridSize * gridSize * SCALE) / 2;

        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                int px = startX + (int) (x * gridSize * SCALE);
                int py = startY + (int) (y * gridSize * SCALE);
                int endX = px + (int) (gridSize * SCALE);
                int endY = py + (int) (gridSize * SCALE);

                // Bounds are inclusive on both ends, so a point on a shared edge, for example
                // startX+11, matches the earlier cell first and the loop returns there.
                if (mouseX >= px && mouseX <= endX && mouseY >= py && mouseY <= endY) {
                    // Only the left button toggles a cell (the boolean is the double-click flag);
                    // other clicks fall through to super.
                    if (click.method_74245() == 0) {
                        CrosshairSettings.pixelMap[y][x] = !CrosshairSettings.pixelMap[y][x];
                        // Each flip is saved at once, so it persists even if Done is never
                        // pressed.
                        CrosshairSettings.save();
                        return true;
                    }
                }
            }
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        this.toggleSwitch.method_25357(click);
        return super.method_25406(click);
    }
}
