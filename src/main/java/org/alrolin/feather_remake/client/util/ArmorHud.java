/*
 * Each frame this reads the local player's four armour slots and draws a column inside a matrix
 * that is pushed, moved to the element's x and y, and scaled by its scale. All row offsets below
 * are therefore in unscaled local pixels. The editing overlay is drawn only after the matrix is
 * popped, using getX, getY, getWidth and getHeight, so the scale is not applied to it twice.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;
import org.alrolin.feather_remake.client.hudmanage.HudEditorOverlay;

/**
 * Shows the worn armour from helmet to boots, each piece as its item with the durability left
 * beside it, green, yellow or red as it wears down.
 */
public class ArmorHud extends AbstractHudElement {

    /**
     * The array order sets the row order: index 0 is drawn as the top row and index 3 as the
     * bottom one.
     */
    private static final class_1304[] SLOTS = {
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
    };
    private static final int ROW_HEIGHT = 16;

    public ArmorHud() {
        super(
                "armor_hud",
                "Armor",
                class_2960.method_60655("feather_remake", "textures/icons/armor.png"),
                1
        );

        // The box is 60 wide, leaving room for the 16 px icon and for the text that starts at x
        // 18. It is 4 rows of 16, so 64 high.
        setBaseSize(60, SLOTS.length * ROW_HEIGHT);
        setPosition(10, 120);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;
        class_327 font = mc.field_1772;

        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(x, y);
        graphics.method_51448().scale(scale, scale);

        if (hasBackground()) {
            drawBackground(graphics);
        }

        // Empty slots leave their row blank, so each piece keeps its place.
        for (int i = 0; i < SLOTS.length; i++) {
            class_1799 stack = player.method_6118(SLOTS[i]);
            if (stack.method_7960()) continue;

            // Rows are placed by slot index, so the third slot (i = 2) is always drawn at y 32.
            int rowY = i * ROW_HEIGHT;
            graphics.method_51427(stack, 0, rowY);

            if (stack.method_7963()) {
                // The durability left is the maximum minus the damage. For example, a maximum of
                // 363 with 100 damage shows "263/363" with a fraction of about 0.72, which is
                // green.
                int left = stack.method_7936() - stack.method_7919();
                float fraction = (float) left / stack.method_7936();
                graphics.method_51433(font, left + "/" + stack.method_7936(), 18, rowY + 4,
                        getDurabilityColor(fraction), textShadow);
            } else {
                // Items without durability show their stack count instead, in the normal text
                // colour.
                graphics.method_51433(font, String.valueOf(stack.method_7947()), 18, rowY + 4, getDrawColor(), textShadow);
            }
        }

        graphics.method_51448().popMatrix();

        if (isEditScreen) {
            HudEditorOverlay.renderEditing(graphics, font, getX(), getY(), getWidth(), getHeight(),
                    mouseX, mouseY, "[ " + getName() + " ]");
        }
    }

    /**
     * Above 60% green, above 30% yellow, else red, with the text opacity.
     */
    private int getDurabilityColor(float fraction) {
        // The bounds are strict, so a fraction of exactly 0.6 is yellow and exactly 0.3 is red.
        int rgb = fraction > 0.6f ? 0x00FF00 : fraction > 0.3f ? 0xFFFF00 : 0xFF0000;
        // The text opacity is scaled to 0..255 and placed in the top byte. With an opacity of 1.0,
        // green becomes 0xFF00FF00.
        return rgb | ((int) (255 * textOpacity) << 24);
    }
}
