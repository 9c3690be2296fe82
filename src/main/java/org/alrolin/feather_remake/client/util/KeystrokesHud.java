/*
 * Each frame this reads the pressed state of the game's key bindings from the options and draws a
 * fixed grid of boxes. The drawing happens inside a matrix pushed, moved to the element's position
 * and scaled by its scale. drawKey handles a single box. The layout arithmetic in render and in
 * the constructor depends on KEY_SIZE and GAP, so changing either moves every box and the base
 * size together.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;
import org.alrolin.feather_remake.client.hudmanage.HudEditorOverlay;

/**
 * Shows the movement keys, jump and the mouse buttons as boxes that light up while held.
 */
public class KeystrokesHud extends AbstractHudElement {

    private static final int KEY_SIZE = 20;
    private static final int GAP = 2;

    public KeystrokesHud() {
        super(
                "keystrokes_hud",
                "Keystrokes",
                class_2960.method_60655("feather_remake", "textures/icons/keystrokes.png"),
                1
        );

        // Three keys and two gaps wide; four rows (W, A S D, LMB RMB, jump).
        setBaseSize(3 * KEY_SIZE + 2 * GAP, 3 * KEY_SIZE + 10 + 3 * GAP);
        setPosition(10, 250);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        class_315 options = mc.field_1690;
        class_327 font = mc.field_1772;

        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(x, y);
        graphics.method_51448().scale(scale, scale);

        // A row step of 22 places the key columns at x 0, 22 and 44, and the rows at y 0, 22, 44
        // and 66.
        int row = KEY_SIZE + GAP;
        // half is (60 + 2) / 2 = 31. LMB spans 0..31 and RMB 33..64, so with the gap they match
        // the 64 px width of the rows above.
        int half = (3 * KEY_SIZE + GAP) / 2;
        drawKey(graphics, font, "W", options.field_1894, row, 0, KEY_SIZE, KEY_SIZE);
        drawKey(graphics, font, "A", options.field_1913, 0, row, KEY_SIZE, KEY_SIZE);
        drawKey(graphics, font, "S", options.field_1881, row, row, KEY_SIZE, KEY_SIZE);
        drawKey(graphics, font, "D", options.field_1849, 2 * row, row, KEY_SIZE, KEY_SIZE);
        drawKey(graphics, font, "LMB", options.field_1886, 0, 2 * row, half, KEY_SIZE);
        drawKey(graphics, font, "RMB", options.field_1904, half + GAP, 2 * row, half, KEY_SIZE);
        // The jump bar is full width, 64 px, and 10 high at y 66. It ends at 76, the base height
        // set in the constructor.
        drawKey(graphics, font, "SPACE", options.field_1903, 0, 3 * row, 3 * KEY_SIZE + 2 * GAP, 10);

        // The matrix is popped before the editing overlay so that the overlay is drawn unscaled.
        graphics.method_51448().popMatrix();

        if (isEditScreen) {
            HudEditorOverlay.renderEditing(graphics, font, getX(), getY(), getWidth(), getHeight(),
                    mouseX, mouseY, "[ " + getName() + " ]");
        }
    }

    /**
     * A held key is drawn light with dark text, a released one in the background colour.
     */
    private void drawKey(class_332 graphics, class_327 font, String label, class_304 key, int keyX, int keyY, int w, int h) {
        boolean held = key.method_1434();
        int alpha = (int) (255 * backgroundOpacity);
        // Both fills take their alpha from the background opacity. A held key is white, e.g.
        // 0x7FFFFFFF at opacity 0.5, while a released key keeps the RGB of backgroundColor.
        int fill = held ? 0xFFFFFF | (alpha << 24) : (backgroundColor & 0x00FFFFFF) | (alpha << 24);
        // With the background off, a released key draws no box, only its label.
        if (held || hasBackground()) {
            graphics.method_25294(keyX, keyY, keyX + w, keyY + h, fill);
        }

        // Held text is opaque black without a shadow so that it reads on the white fill.
        int textColor = held ? 0xFF000000 : getDrawColor();
        // Centring uses integer division. A label 12 px wide in a 20 px box starts 4 px in, and an
        // odd gap leans half a pixel to the left.
        int textX = keyX + (w - font.method_1727(label)) / 2;
        int textY = keyY + (h - font.field_2000) / 2 + 1;
        graphics.method_51433(font, label, textX, textY, textColor, !held && textShadow);
    }
}
