/*
 * Lets the user move and resize HUD elements over the live game view, with one centred textured
 * button that saves settings and opens FeatherRemakeScreen. A press picks the first hovered
 * element in FeatherHudManager's list and decides between resizing and moving it. Drag events then
 * change that element, and the release saves once and clears the selection. The press, drag and
 * release handlers share the selected element, the two mode flags and the grab offset, so a drag
 * only acts after a press has set them.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.gui.element.TexturedButton;
import org.alrolin.feather_remake.client.hudmanage.FeatherHudManager;
import org.alrolin.feather_remake.client.hudmanage.HudElement;
import org.alrolin.feather_remake.client.settings.FeatherSettings;

public class HudEditorScreen extends class_437 {
    private static final class_2960 MOD_MENU_ICON = class_2960.method_60655("feather_remake", "textures/gui/4.png");
    /**
     * Gap between the element's top-left corner and the cursor at press time, so the element does
     * not jump to the cursor; e.g. element at (10,10) pressed at (30,25) gives (20,15), and
     * dragging to (100,50) places it at (80,35).
     */
    private double dragOffsetX;
    private double dragOffsetY;
    private boolean dragging = false;
    private boolean resizing = false;
    private HudElement selectedHud = null;

    public HudEditorScreen() {
        super(class_2561.method_43470("HUD Editor"));
    }

    @Override
    protected void method_25426() {
        int buttonWidth = 100;
        int buttonHeight = 20;
        int x = (this.field_22789 - buttonWidth) / 2;
        int y = (this.field_22790 - buttonHeight) / 2;

        // The button is centred on the screen; on a 400-wide screen x is (400-100)/2 = 150.
        this.method_37063(new TexturedButton(x, y, buttonWidth, buttonHeight, 0, 0, class_2561.method_43473(),
                button -> {
                    FeatherSettings.save();
                    class_310.method_1551().method_1507(new FeatherRemakeScreen());
                },
                MOD_MENU_ICON,
                class_2960.method_60655("feather_remake", "textures/gui/8.png")));
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game from pausing while the editor is open.
        return false;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        renderBackground(graphics);
        // HUD elements are drawn before super so the button paints on top of them.
        FeatherHudManager.renderAll(graphics, true);
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    // Draws nothing so the world stays visible behind the HUD elements.
    private void renderBackground(class_332 graphics) {

    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        // Elements are tested in list order, so where two overlap only the first one found is
        // grabbed.
        for (HudElement hud : FeatherHudManager.getHuds()) {
            if (hud.isHovered(mouseX, mouseY)) {
                selectedHud = hud;
                resizing = hud.isResizing(mouseX, mouseY);
                if (!resizing) {
                    dragging = true;
                    dragOffsetX = mouseX - hud.getX();
                    dragOffsetY = mouseY - hud.getY();
                }
                return true;
            }
        }
        return super.method_25402(event, doubleClick);
    }

    @Override
    public boolean method_25403(class_11909 event, double deltaX, double deltaY) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        if (selectedHud != null) {
            if (resizing) {
                // The new size is the cursor's distance from the element's origin, truncated to
                // int; a cursor left of or above the origin gives negative values, passed on as
                // they are.
                selectedHud.setSize((int) (mouseX - selectedHud.getX()), (int) (mouseY - selectedHud.getY()));
            } else if (dragging) {
                selectedHud.setPosition((int) (mouseX - dragOffsetX), (int) (mouseY - dragOffsetY));
            }
            return true;
        }
        return super.method_25403(event, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 event) {
        // Settings are written only when an element was actually grabbed, so a release over empty
        // space does not save.
        if (selectedHud != null && (dragging || resizing)) {
            FeatherSettings.save();
        }
        // State is cleared on every release so the next drag needs a fresh press.
        dragging = false;
        resizing = false;
        selectedHud = null;
        return super.method_25406(event);
    }
}
