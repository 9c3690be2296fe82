/*
 * Draws a square top-down map of the blocks around the player, coloured per block, with red dots
 * for nearby entities and a green centre marker, plus the editor frame in edit mode. The map is
 * built in a fixed 64 by 64 unit grid, one unit per block, then scaled to fill size pixels. The
 * editor frame is drawn afterwards in unscaled screen space. One size field stands for both width
 * and height, so the element stays square.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.hudmanage.HudEditorOverlay;
import org.alrolin.feather_remake.client.hudmanage.HudElement;

public class MiniMapHud implements HudElement {

    private static final class_310 mc = class_310.method_1551();
    private static final class_2960 RESIZE_HANDLE = class_2960.method_60655("feather_remake", "textures/gui/mods/remove.png");

    private int x = 10;
    private int y = 10;
    private int size = 100;

    private boolean enabled = true;
    private boolean visible = true;
    private boolean background = true;
    private boolean rgbMode = false;
    private int color = 0xFFFFFFFF;
    private boolean showEntities = true;
    private boolean resizing = false;

    @Override
    public void render(class_332 graphics, float tickDelta, double mouseX, double mouseY) {
        render(graphics, false, mouseX, mouseY);
    }

    // --- render + editing ---
    @Override
    public void render(class_332 graphics, boolean editing, double mouseX, double mouseY) {
        // A disabled map skips the map itself. In edit mode its frame is still drawn with a
        // disabled label, and this happens before the world check, so the frame appears even
        // outside a world.
        if (!enabled) {
            if (!editing) return;
            HudEditorOverlay.renderEditing(graphics, class_310.method_1551().field_1772, x, y, size, size, mouseX, mouseY, "[ MiniMap Disabled ]");
            return;
        }

        if (mc.field_1724 == null || mc.field_1687 == null) return;

        int cx = x + size / 2;
        int cy = y + size / 2;

        // The pose push and pop must pair, and between them every coordinate is in grid units.
        // With size 100 the scale is 100 / 64 = 1.5625, so each block cell is about 1.56 pixels.
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(x, y);
        float scale = size / 64f;
        graphics.method_51448().scale(scale, scale);

        int radius = 32;
        // Floored to the block the player stands in: -0.5 is in block -1, 0.5 in block 0.
        int playerX = (int) Math.floor(mc.field_1724.method_23317());
        int playerZ = (int) Math.floor(mc.field_1724.method_23321());

        // dx and dz run from -32 to 31, 64 steps each, so px and pz cover cells 0 to 63, with the
        // player's block at cell 32.
        for (int dx = -radius; dx < radius; dx++) {
            for (int dz = -radius; dz < radius; dz++) {
                int worldX = playerX + dx;
                int worldZ = playerZ + dz;
                // The block sampled is the one just below the height the heightmap reports for
                // this column.
                int yTop = mc.field_1687.method_8624(class_2902.class_2903.field_13202, worldX, worldZ);

                class_2338 pos = new class_2338(worldX, yTop - 1, worldZ);
                class_2680 state = mc.field_1687.method_8320(pos);

                int blockColor = mc.method_1505().method_1697(state, mc.field_1687, pos, 0);
                // A colour of -1 from the block colour lookup becomes opaque grey. The OR below
                // forces every cell to full alpha.
                if (blockColor == -1) blockColor = 0xFF555555;

                int px = radius + dx;
                int pz = radius + dz;
                graphics.method_25294(px, pz, px + 1, pz + 1, blockColor | 0xFF000000);
            }
        }

        if (showEntities) {
            double radarRange = radius;

            for (class_1297 entity : mc.field_1687.method_18112()) {
                if (entity == mc.field_1724) continue;

                double dx = entity.method_23317() - mc.field_1724.method_23317();
                double dz = entity.method_23321() - mc.field_1724.method_23321();
                // Only entities inside a circle of 32 blocks are kept, so the corners of the
                // square map never show dots.
                if (dx * dx + dz * dz > radarRange * radarRange) continue;

                // Offsets come from the player's exact position and are truncated toward zero. For
                // example, dx = 5.7 and dz = -3.2 give cell (37, 29), drawn as a 2 by 2 red square
                // from 36 to 38.
                int ex = radius + (int) dx;
                int ez = radius + (int) dz;

                graphics.method_25294(ex - 1, ez - 1, ex + 1, ez + 1, 0xFFFF0000);
            }
        }

        // The player marker is a 4 by 4 green square from cell 30 to 34 around the centre.
        graphics.method_25294(radius - 2, radius - 2, radius + 2, radius + 2, 0xFF00FF00);

        graphics.method_51448().popMatrix();

        if (editing) {
            // This runs after the pop, so the frame uses screen pixels and size rather than grid
            // units.
            HudEditorOverlay.renderEditing(graphics, mc.field_1772, x, y, size, size, mouseX, mouseY, "[ MiniMap ]");
        }
    }

    @Override public void tick() {}

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return HudEditorOverlay.handleClick(mouseX, mouseY, button, x, y, size, size,
                new HudEditorOverlay.HudEditorCallbacks() {
                    @Override public void onDisable() { setEnabled(false); }
                    @Override public void onOpenConfig() { mc.method_1507(getConfigScreen(mc.field_1755)); }
                    @Override public void onResizeStart() { resizing = true; }
                });
    }

    @Override
    public boolean isHovered(double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + size &&
                mouseY >= y && mouseY <= y + size;
    }

    // --- resize ---
    @Override
    public boolean isResizing(double mouseX, double mouseY) {
        // The grab area is a 12-pixel square outside the bottom-right corner. With x = 10 and size
        // 100 it spans mouseX 110 to 122.
        int handleSize = 12;
        return mouseX >= x + size && mouseX <= x + size + handleSize &&
                mouseY >= y + size && mouseY <= y + size + handleSize;
    }

    // --- HudElement methods ---
    @Override public void setPosition(int x, int y) { this.x = x; this.y = y; }
    /**
     * Keeps the smaller side so the map stays square: setSize(120, 80) gives size 80.
     */
    @Override public void setSize(int width, int height) { this.size = Math.min(width, height); } // square
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getWidth() { return size; }
    @Override public int getHeight() { return size; }
    @Override public boolean isEnabled() { return enabled; }
    @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }
    @Override public boolean isVisible() { return visible; }
    @Override public void setVisible(boolean visible) { this.visible = visible; }
    @Override public void setColor(int color) { this.color = color; }
    @Override public int getColor() { return color; }
    @Override public void setBackground(boolean background) { this.background = background; }
    @Override public boolean hasBackground() { return background; }
    @Override public void setRgbMode(boolean enabled) { this.rgbMode = enabled; }
    @Override public boolean isRgbMode() { return rgbMode; }

    @Override public String getName() { return "MiniMap"; }
    @Override public class_2960 getIcon() { return class_2960.method_60655("feather_remake", "textures/icons/minmap.png"); }
    @Override public class_437 getConfigScreen(class_437 parent) { return null; }
    @Override public void init() {}

    // --- Icon sizes ---
    @Override public int getIconWidth() { return 24; }
    @Override public int getIconHeight() { return 24; }
}
