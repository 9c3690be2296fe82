/*
 * Draws the player's 36 inventory slots as a 9-by-4 grid of 16-pixel cells, with the three main
 * rows on top and the hotbar as the bottom row. render draws the background first, in screen
 * space. It then pushes the matrix, translates to the element position and scales, so
 * drawInventoryGrid and drawItemSlot place cells in local coordinates from (0, 0). Each occupied
 * cell gets its item, a durability bar colored by getDurabilityColor, and a stack count above one.
 * After the matrix is popped, the edit overlay is drawn in screen coordinates.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;
import org.alrolin.feather_remake.client.hudmanage.BaseHudConfigScreen;

public class InventoryHud extends AbstractHudElement {

    private long rgbCycleTime = 0;

    // Slot size constants
    private static final int SLOT_SIZE = 16;
    private static final int HOTBAR_SLOTS = 9;
    private static final int INVENTORY_SLOTS = 27;
    /**
     * Slot indices 0 to 35: 0 to 8 form the hotbar and 9 to 35 the main inventory.
     */
    private static final int TOTAL_SLOTS = HOTBAR_SLOTS + INVENTORY_SLOTS;

    // Grid layout (9 columns, 4 rows)
    private static final int GRID_COLS = 9;
    private static final int GRID_ROWS = 4;

    public InventoryHud() {
        super(
                "inventory_hud",
                "Inventory Display",
                class_2960.method_60655("feather_remake", "textures/icons/chain.png"),
                1
        );

        // Set base size to fit the inventory grid
        setBaseSize(GRID_COLS * SLOT_SIZE, GRID_ROWS * SLOT_SIZE);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        // A disabled element draws nothing at all, not even the edit overlay.
        if (!isEnabled()) return;

        // Draw background if enabled
        if (hasBackground()) {
            // Runs before the matrix push, so drawBackground works in screen coordinates and
            // applies the scale to its own size.
            drawBackground(graphics);
        }

        // Get player and inventory
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        // Without a player this returns after the background is drawn, so no grid and no edit
        // overlay appear.
        if (player == null) return;

        class_1661 inventory = player.method_31548();

        // Push matrix for transformations
        graphics.method_51448().pushMatrix();

        // Apply position and scale
        graphics.method_51448().translate(getX(), getY());
        float scale = getScale();
        // Scales both axes equally: at scale 2 a 16-pixel cell covers 32 screen pixels.
        graphics.method_51448().scale(scale, scale);

        // Draw inventory preview
        drawInventoryGrid(graphics, inventory, mc);

        // Restore matrix
        graphics.method_51448().popMatrix();

        // Draw editing overlay if in edit mode
        if (isEditScreen) {
            // Drawn after popMatrix, so it uses untransformed screen coordinates.
            drawEditingOverlay(graphics);
        }
    }

    /**
     * Draw the inventory grid with 9 columns and 4 rows
     */
    private void drawInventoryGrid(class_332 graphics, class_1661 inventory, class_310 mc) {
        // Calculate grid dimensions in scaled coordinates
        int scaledWidth = (int)(getWidth() / getScale());
        int scaledHeight = (int)(getHeight() / getScale());

        // Draw hotbar slots (bottom row - slots 0-8)
        for (int col = 0; col < HOTBAR_SLOTS; col++) {
            // Hotbar index equals column, and every hotbar cell sits in the fourth row at y = 48.
            int slotIndex = col;
            int x = col * SLOT_SIZE;
            int y = 3 * SLOT_SIZE; // Fourth row (0, 1, 2, 3) -> row index 3

            drawItemSlot(graphics, inventory, slotIndex, x, y, mc);
        }

        // Draw main inventory (3 rows above hotbar - slots 9-35)
        for (int row = 0; row < 3; row++) { // 3 rows, not 4
            for (int col = 0; col < GRID_COLS; col++) {
                // Main slots fill rows left to right from index 9: row 1, column 4 gives 9 + 4 + 9
                // = 22, drawn at (64, 16).
                int slotIndex = HOTBAR_SLOTS + col + (row * GRID_COLS);
                int x = col * SLOT_SIZE;
                int y = row * SLOT_SIZE; // First three rows

                drawItemSlot(graphics, inventory, slotIndex, x, y, mc);
            }
        }
    }


    /**
     * Draw an individual item slot
     */
    private void drawItemSlot(class_332 graphics, class_1661 inventory, int slotIndex, int x, int y, class_310 mc) {
        // When the check below fails, nothing is drawn for this cell, since the grid has no slot
        // frames.
        class_1799 stack = inventory.method_5438(slotIndex);

        // Draw item - without slot background since we already have the grid
        if (!stack.method_7960()) {
            // Draw the item
            graphics.method_51427(stack, x, y);

            // Draw durability bar if item is damageable
            if (stack.method_7963() && stack.method_7986()) {
                // Remaining fraction is 1 minus the ratio of the two stack values: 100 of 250
                // gives 0.6, a bar width of (int) 7.8 = 7 pixels, and yellow, because 0.6 is not
                // above 0.6.
                float durability = 1.0f - ((float) stack.method_7919() / stack.method_7936());
                int barWidth = (int)(13.0f * durability);

                int barColor = getDurabilityColor(durability);
                int barX = x + 2;
                // The bar sits 2 pixels above the cell's bottom edge, at y + 14, starting 2 pixels
                // in from the left.
                int barY = y + SLOT_SIZE - 2;

                // Background of bar
                graphics.method_25294(barX - 1, barY - 1, barX + 13 + 1, barY + 1, 0xFF000000);

                // Durability bar
                graphics.method_25294(barX, barY, barX + barWidth, barY + 1, barColor);
            }

            // Draw stack count
            if (stack.method_7947() > 1) {
                String countText = String.valueOf(stack.method_7947());
                int textWidth = mc.field_1772.method_1727(countText);
                // Right-aligns the count with a 1-pixel margin, so wider numbers grow leftwards
                // inside the cell.
                int textX = x + SLOT_SIZE - textWidth - 1;
                int textY = y + SLOT_SIZE - mc.field_1772.field_2000 + 1;

                // White text with a shadow, so the count stays readable over the item.
                graphics.method_51433(mc.field_1772, countText, textX, textY, 0xFFFFFFFF, true);
            }
        }
    }

    /**
     * Get color for durability bar based on remaining durability
     */
    private int getDurabilityColor(float durability) {
        // Both thresholds are strict: exactly 0.6 gives yellow and exactly 0.3 gives red.
        if (durability > 0.6f) {
            return 0xFF00FF00; // Green
        } else if (durability > 0.3f) {
            return 0xFFFFFF00; // Yellow
        } else {
            return 0xFFFF0000; // Red
        }
    }

    private int countUsedSlots(class_1661 inventory) {
        int used = 0;
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                used++;
            }
        }
        return used;
    }

    private int getSmoothRgbColor() {
        long currentTime = System.currentTimeMillis();
        float hue = (currentTime % 4000L) / 4000.0f;

        int[] colors = {
                0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000
        };

        float colorIndex = hue * (colors.length - 1);
        int index1 = (int) Math.floor(colorIndex);
        int index2 = Math.min(index1 + 1, colors.length - 1);
        float blend = colorIndex - index1;

        return interpolateColor(colors[index1], colors[index2], blend);
    }

    private int interpolateColor(int color1, int color2, float progress) {
        progress = Math.max(0, Math.min(1, progress));

        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        int r = (int) (r1 + (r2 - r1) * progress);
        int g = (int) (g1 + (g2 - g1) * progress);
        int b = (int) (b1 + (b2 - b1) * progress);

        return (r << 16) | (g << 8) | b | 0xFF000000;
    }

    @Override
    protected void drawBackground(class_332 graphics) {
        // The background flag is checked again here, so a direct call also draws nothing when it
        // is off.
        if (!background) return;

        // Calculate background size based on grid dimensions
        int scaledWidth = (int)(width * getScale());
        int scaledHeight = (int)(height * getScale());

        // Draw background rectangle
        int alpha = (int)(255 * backgroundOpacity);
        // Opacity replaces the color's own alpha byte: an opacity of 0.5 gives (int) 127.5 = 127
        // in the top byte.
        int bgColor = (backgroundColor & 0x00FFFFFF) | (alpha << 24);
        graphics.method_25294(x, y, x + scaledWidth, y + scaledHeight, bgColor);

        // Draw border if enabled
        if (border && borderWidth > 0) {
            drawBorder(graphics);
        }
    }

    @Override
    protected void drawBorder(class_332 graphics) {
        // The border takes its alpha from the background opacity, not from a setting of its own.
        int alpha = (int)(255 * backgroundOpacity);
        int borderColorWithAlpha = (borderColor & 0x00FFFFFF) | (alpha << 24);

        // Top border
        graphics.method_25294(x, y, x + getWidth(), y + borderWidth, borderColorWithAlpha);
        // Bottom border
        graphics.method_25294(x, y + getHeight() - borderWidth, x + getWidth(), y + getHeight(), borderColorWithAlpha);
        // Left border
        graphics.method_25294(x, y, x + borderWidth, y + getHeight(), borderColorWithAlpha);
        // Right border
        graphics.method_25294(x + getWidth() - borderWidth, y, x + getWidth(), y + getHeight(), borderColorWithAlpha);
    }

    private void drawEditingOverlay(class_332 graphics) {
        // A translucent white fill, then a 1-pixel opaque white outline on each side.
        graphics.method_25294(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0x30FFFFFF);
        graphics.method_25294(getX(), getY(), getX() + getWidth(), getY() + 1, 0xFFFFFFFF);
        graphics.method_25294(getX(), getY() + getHeight() - 1, getX() + getWidth(), getY() + getHeight(), 0xFFFFFFFF);
        graphics.method_25294(getX(), getY(), getX() + 1, getY() + getHeight(), 0xFFFFFFFF);
        graphics.method_25294(getX() + getWidth() - 1, getY(), getX() + getWidth(), getY() + getHeight(), 0xFFFFFFFF);
    }

    @Override
    public void tick() {
        if (isRgbMode()) {
            // Adds 50 per tick only while RGB mode is on.
            rgbCycleTime += 50;
        }
    }

    @Override
    public void onConfigLoaded() {
        // Writes the loaded state to standard output.
        System.out.println("Inventory HUD config loaded - Enabled: " + isEnabled() +
                ", RGB: " + isRgbMode() + ", Position: (" + getX() + ", " + getY() + ")");
    }

    @Override
    public void onConfigSaved() {
        System.out.println("Inventory HUD config saved - RGB: " + isRgbMode());
    }

    @Override
    public class_437 getConfigScreen(class_437 parent) {
        // Builds a new config screen on each call, passing the parent to return to.
        return new BaseHudConfigScreen(parent, this);
    }
}
