/*
 * Shows what the crosshair currently targets. For a block, it draws the item icon, the name and an
 * estimated break-speed bar. For an entity, it draws the name, a rotating preview if the entity is
 * living, and a health bar. render reads the client's hit result, then pushes a matrix translated
 * to the element position and scaled, so all drawing below uses local coordinates on the 140-by-60
 * base. With no hit result, the editor draws a frame through HudEditorOverlay instead. A hit that
 * is neither a block nor an entity gets only the background.
 */
package org.alrolin.feather_remake.client.util;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_490;

import org.alrolin.feather_remake.client.hudmanage.AbstractHudElement;
import org.alrolin.feather_remake.client.hudmanage.BaseHudConfigScreen;
import org.alrolin.feather_remake.client.hudmanage.HudEditorOverlay;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class JadeHud extends AbstractHudElement {

    public JadeHud() {
        super(
                "jade_hud",
                "Info Display",
                class_2960.method_60655("feather_remake", "textures/hud/jade.png"),
                1
        );

        // Both bars span x 5 to 105 and y 40 to 48, which fits inside this base size.
        setBaseSize(140, 60);
    }

    @Override
    public void render(class_332 graphics, boolean isEditScreen, double mouseX, double mouseY) {
        if (!isEnabled()) return;

        class_310 mc = class_310.method_1551();
        // With no player, nothing is drawn, not even the editor frame.
        if (mc.field_1724 == null) return;

        class_239 ray = mc.field_1765;
        if (ray == null) {
            // Nothing targeted: the editor still shows the frame, so the element can be found there.
            if (isEditScreen) HudEditorOverlay.renderEditing(graphics, mc.field_1772, getX(), getY(), getWidth(),
                    getHeight(), mouseX, mouseY, "[ " + getName() + " ]");
            // Returns before pushMatrix, so no pop is owed on this path.
            return;
        }

        // Push transformations
        graphics.method_51448().pushMatrix();
        graphics.method_51448().translate(getX(), getY());
        graphics.method_51448().scale(getScale(), getScale());

        if (hasBackground()) {
            // Unlike the other elements, the background is drawn inside the translated and scaled
            // space.
            drawBackground(graphics);
        }

        // Block hit
        if (ray.method_17783() == class_239.class_240.field_1332) {
            // The cast follows the hit-type check above.
            drawBlockHud(graphics, (class_3965) ray);
        }
        // Entity hit
        else if (ray.method_17783() == class_239.class_240.field_1331) {
            drawEntityHud(graphics, (class_3966) ray);
        }

        if (isEditScreen) {
            // Drawn before popMatrix, so the overlay shares the local space and starts at (0, 0).
            drawEditingOverlay(graphics);
        }

        graphics.method_51448().popMatrix();
    }

    private void drawBlockHud(class_332 graphics, class_3965 hit) {
        class_310 mc = class_310.method_1551();
        class_2338 pos = hit.method_17777();

        class_2680 state = mc.field_1687.method_8320(pos);
        class_2248 block = state.method_26204();

        // Name
        String name = block.method_9518().getString();

        // Item icon
        class_1799 item = new class_1799(block.method_8389());
        if (!item.method_7960()) {
            // The icon sits at (5, 5), and the name starts at x = 28, leaving room for the
            // 16-pixel icon.
            graphics.method_51427(item, 5, 5);
        }

        graphics.method_51433(mc.field_1772, name, 28, 10, 0xFFFFFFFF, true);

        // Destroy progress (simulated)
        float progress = getEstimatedBreakingProgress(mc, pos, state);
        // Progress lies in 0 to 1 and maps onto a 100-pixel bar: 0.25 gives 25 pixels.
        int barW = (int) (100 * progress);

        // Bar background
        graphics.method_25294(5, 40, 105, 48, 0xFF000000);
        // Bar fill
        graphics.method_25294(5, 40, 5 + barW, 48, 0xFF00FF00);
    }

    private float getEstimatedBreakingProgress(class_310 mc, class_2338 pos, class_2680 state) {
        // With no world or player, the bar stays empty.
        if (mc.field_1687 == null || mc.field_1724 == null) return 0;

        var player = mc.field_1724;
        float destroySpeed = state.method_26214(mc.field_1687, pos);

        // Zero or negative speed returns 0 before the division below.
        if (destroySpeed <= 0) return 0;

        float toolMult = player.method_7351(state);
        boolean canHarvest = player.method_7305(state);

        // Cuts the multiplier tenfold when the harvest check fails.
        if (!canHarvest) toolMult /= 10.0f;

        // Rough per-tick break progress, capped at 1
        float progress = toolMult / destroySpeed / 30.0f;

        return Math.min(progress, 1.0f);
    }

    private void drawEntityHud(class_332 graphics, class_3966 hit) {
        class_310 mc = class_310.method_1551();

        class_1297 entity = hit.method_17782();

        // Entity name
        String name = entity.method_5476().getString();
        graphics.method_51433(mc.field_1772, name, 5, 5, 0xFFFFFFFF, true);

        // Render entity (basic preview); the entity draw places and sizes it itself.
        renderEntity(graphics, entity, 90, 55, 30);

        // Health bar
        float health = entity instanceof class_1309 living ? living.method_6032() / living.method_6063() : 1f;
        // Non-living entities show a full bar: 10 of 20 health gives 50 pixels.
        int barW = (int) (100 * health);

        graphics.method_25294(5, 40, 105, 48, 0xFF000000);
        graphics.method_25294(5, 40, 5 + barW, 48, 0xFFFF0000);
    }

    private void renderEntity(class_332 graphics, class_1297 entity, int x, int y, int scale) {
        // Only living entities get a preview; others leave that area blank.
        if (!(entity instanceof class_1309 living)) return;

        class_310 mc = class_310.method_1551();
        // One full turn every 8000 ms: 2000 ms into the cycle gives 90 degrees.
        float angle = (System.currentTimeMillis() % 8000) / 8000f * 360f;
        // A fixed 180-degree turn about Z, plus a Y turn by the time-based angle that spins the
        // model.
        Quaternionf rotation = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf cameraRotation = new Quaternionf().rotateY((float) Math.toRadians(angle));
        Vector3f translation = new Vector3f(0,-1,0);
        try {
            // Any Exception from the model draw is caught and ignored, so drawEntityHud still goes
            // on to the health bar.
            class_490.method_48472(graphics,x,y,scale,translation,rotation,cameraRotation,living);
        } catch (Exception e) {}
    }


    @Override
    public class_437 getConfigScreen(class_437 parent) {
        return new BaseHudConfigScreen(parent, this);
    }

    // Drawn inside render's translated and scaled matrix, so it covers the base size from (0, 0).
    private void drawEditingOverlay(class_332 graphics) {
        // Uses the width and height fields directly, because the matrix already holds position and
        // scale.
        graphics.method_25294(0, 0, width, height, 0x30FFFFFF);
        graphics.method_25303(class_310.method_1551().field_1772, "Jade HUD (Editing)",
                5, 5, 0xFFFFFFFF);
    }
}
