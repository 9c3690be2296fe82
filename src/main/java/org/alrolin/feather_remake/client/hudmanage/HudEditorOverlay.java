package org.alrolin.feather_remake.client.hudmanage;

import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * The frame drawn around a HUD element in the editor, and the click handling that goes with it: a
 * red box in the top-right corner disables the element, the grey handle just outside the
 * bottom-right corner resizes it, and a right click inside opens its config screen.
 */
public class HudEditorOverlay {

    private static final int CLOSE_SIZE = 8;
    private static final int HANDLE_SIZE = 12;

    public interface HudEditorCallbacks {
        void onDisable();

        void onOpenConfig();

        void onResizeStart();
    }

    public static void renderEditing(class_332 graphics, class_327 font, int x, int y, int width, int height,
                                     double mouseX, double mouseY, String label) {
        boolean hovered = isInside(mouseX, mouseY, x, y, width, height);
        graphics.method_25294(x, y, x + width, y + height, hovered ? 0x40FFFFFF : 0x20FFFFFF);
        graphics.method_49601(x, y, width, height, 0xFFFFFFFF);

        // The label is centred just above the frame.
        int labelWidth = font.method_1727(label);
        graphics.method_51433(font, label, x + (width - labelWidth) / 2, y - 10, 0xFFFFFFFF, false);

        graphics.method_25294(x + width - CLOSE_SIZE, y, x + width, y + CLOSE_SIZE, 0xFFFF4444);
        graphics.method_25294(x + width, y + height, x + width + HANDLE_SIZE, y + height + HANDLE_SIZE, 0xFFAAAAAA);
    }

    /**
     * Returns true when the click hit the element, its close box or its handle.
     */
    public static boolean handleClick(double mouseX, double mouseY, int button, int x, int y, int width, int height,
                                      HudEditorCallbacks callbacks) {
        if (button == 0 && isInside(mouseX, mouseY, x + width - CLOSE_SIZE, y, CLOSE_SIZE, CLOSE_SIZE)) {
            callbacks.onDisable();
            return true;
        }
        if (button == 0 && isInside(mouseX, mouseY, x + width, y + height, HANDLE_SIZE, HANDLE_SIZE)) {
            callbacks.onResizeStart();
            return true;
        }
        if (!isInside(mouseX, mouseY, x, y, width, height)) {
            return false;
        }
        if (button == 1) {
            callbacks.onOpenConfig();
        }
        return true;
    }

    private static boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }
}
