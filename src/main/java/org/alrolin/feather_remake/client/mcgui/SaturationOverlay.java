package org.alrolin.feather_remake.client.mcgui;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1702;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

import org.alrolin.feather_remake.client.mixin.FoodDataAccessor;

/**
 * Renders a saturation overlay on the hunger bar that shows
 * the remaining saturation points and exhaustion level.
 */
@Environment(EnvType.CLIENT)
public class SaturationOverlay extends class_329 {
    // Sprite identifiers for vanilla hunger textures
    private static final class_2960 SATURATION_OVERLAY_SPRITE = class_2960.method_60656("hud/saturation_overlay");
    private static final class_2960 SATURATION_VANILLA_SPRITE = class_2960.method_60656("hud/saturation_vanilla");

    /**
     * The alpha bytes of these colours are replaced by withAlpha; only their RGB is used.
     */
    private static final int SATURATION_OUTLINE_COLOR = 0xFFFFFF00; // Yellow outline
    private static final int SATURATION_FILL_COLOR = 0x80FFFF00;    // Semi-transparent yellow fill
    private static final int EXHAUSTION_COLOR = 0xFFFF0000;         // Red for exhaustion meter

    private final class_310 client;
    private float lastSaturation = 0.0f;
    private float saturationFlash = 0.0f;

    public SaturationOverlay(class_310 minecraft) {
        super(minecraft);
        this.client = minecraft;
    }

    /**
     * Renders the saturation overlay on the hunger bar.
     * Call this from your HUD render method.
     */
    public void renderSaturationOverlay(class_332 guiGraphics, class_9779 deltaTracker) {
        if (client.field_1724 == null || client.field_1690.field_1842) {
            return;
        }

        class_1702 foodData = client.field_1724.method_7344();
        float saturation = foodData.method_7589();
        int foodLevel = foodData.method_7586();
        
        // Get the hunger bar position (right side)
        int screenWidth = guiGraphics.method_51421();
        int screenHeight = guiGraphics.method_51443();
        
        // Hunger bar is typically at the bottom right
        int right = screenWidth / 2 + 91;
        int top = screenHeight - 39;
        
        // Get partial tick for smooth flashing animation
        float delta = deltaTracker.method_60637(false);
        
        // Render saturation outline on the hunger bar
        renderSaturationOutline(guiGraphics, saturation, foodLevel, right, top, delta);
        
        // Render exhaustion overlay
        renderExhaustionOverlay(guiGraphics, foodData, right, top);
        
        // Render hover tooltip for saturation value
        renderSaturationTooltip(guiGraphics, foodData, right, top, deltaTracker);
    }

    /**
     * Renders a yellow outline on hunger points that have remaining saturation.
     */
    private void renderSaturationOutline(class_332 guiGraphics, float saturation, int foodLevel, 
                                        int right, int top, float delta) {
        // Convert saturation to "hunger equivalent" points
        int saturatedShanks = Math.min(20, (int) Math.ceil(saturation / 2.0f));
        
        // Flash effect when saturation changes
        if (saturation != lastSaturation) {
            saturationFlash = 1.0f;
            lastSaturation = saturation;
        }
        saturationFlash = class_3532.method_16439(0.3f * delta, saturationFlash, 0.0f);
        
        // Draw outline on saturated hunger points
        for (int i = 0; i < 10; i++) {
            // Shanks are 8 px apart going left. Shank 0 sits at right - 9 and shank 9 at right -
            // 81.
            int x = right - (i * 8) - 9;
            int y = top;
            
            // Check if this hunger shank has saturation
            if (i < saturatedShanks) {
                // Calculate alpha based on flash effect
                float alpha = 0.7f + (saturationFlash * 0.3f);
                int color = withAlpha(SATURATION_OUTLINE_COLOR, alpha);
                
                // Draw the outline (border effect)
                drawSaturationOutline(guiGraphics, x, y, color);
                
                // Fill shanks that are also covered by the food level
                if (i * 2 + 1 <= foodLevel) {
                    drawSaturationFill(guiGraphics, x, y, withAlpha(SATURATION_FILL_COLOR, alpha * 0.5f));
                }
            }
        }
    }

    /**
     * Draws an outline around the hunger shank.
     */
    private void drawSaturationOutline(class_332 guiGraphics, int x, int y, int color) {
        // Draw outline border
        guiGraphics.method_25294(x - 1, y - 1, x + 8, y, color); // Top
        guiGraphics.method_25294(x - 1, y + 8, x + 8, y + 9, color); // Bottom
        guiGraphics.method_25294(x - 1, y, x, y + 8, color); // Left
        guiGraphics.method_25294(x + 8, y, x + 9, y + 8, color); // Right
    }

    /**
     * Draws a semi-transparent fill for saturation points.
     */
    private void drawSaturationFill(class_332 guiGraphics, int x, int y, int color) {
        guiGraphics.method_25294(x, y, x + 8, y + 8, color);
    }

    /**
     * Renders exhaustion level indicator.
     * Shows progress toward next hunger point drain.
     */
    private void renderExhaustionOverlay(class_332 guiGraphics, class_1702 foodData, int right, int top) {
        // Get exhaustion value using accessor mixin
        float exhaustion = getExhaustionLevel(foodData);
        // Used as full scale. Exhaustion 2.0 gives a width of 40 (2 / 4 * 81 = 40.5, truncated),
        // and values above 4 draw wider than 81.
        float maxExhaustion = 4.0f; // Vanilla max exhaustion before hunger loss
        
        // Draw thin exhaustion bar above hunger bar
        if (exhaustion > 0) {
            int exhaustionWidth = (int) ((exhaustion / maxExhaustion) * 81);
            // The bar is 1 px tall, one row above top, and grows leftward from right over the shanks.
            int exhaustionX = right - exhaustionWidth;
            int exhaustionY = top - 1;
            
            // Draw exhaustion bar
            guiGraphics.method_25294(
                exhaustionX,
                exhaustionY,
                right,
                exhaustionY + 1,
                EXHAUSTION_COLOR
            );
        }
    }

    /**
     * Renders a tooltip showing exact saturation and exhaustion values on hover.
     */
    private void renderSaturationTooltip(class_332 guiGraphics, class_1702 foodData, 
                                        int right, int top, class_9779 deltaTracker) {
        double mouseX = client.field_1729.method_1603();
        double mouseY = client.field_1729.method_1604();
        
        // Calculate hunger bar bounds
        int hungerBarLeft = right - 90;
        int hungerBarRight = right;
        int hungerBarTop = top;
        int hungerBarBottom = top + 9;
        
        // Check if mouse is hovering over hunger bar
        double scaledX = mouseX * client.method_22683().method_4486() / client.method_22683().method_4480();
        double scaledY = mouseY * client.method_22683().method_4502() / client.method_22683().method_4507();
        
        // The hover box is inclusive: from right - 90 to right, and from top to top + 9.
        if (scaledX >= hungerBarLeft && scaledX <= hungerBarRight && 
            scaledY >= hungerBarTop && scaledY <= hungerBarBottom) {
            
            // Get saturation and exhaustion values using accessor mixin
            float saturation = foodData.method_7589();
            float exhaustion = getExhaustionLevel(foodData);
            
            // Format tooltip text - using \n for line breaks
            String tooltip = String.format("Saturation: %.1f\nExhaustion: %.1f", saturation, exhaustion);
            
            // Render tooltip
            int textWidth = client.field_1772.method_1727(tooltip);
            int tooltipX = (int) scaledX - textWidth / 2;
            int tooltipY = (int) scaledY - 30;
            
            // Draw tooltip background
            guiGraphics.method_25294(
                tooltipX - 2,
                tooltipY - 2,
                tooltipX + textWidth + 2,
                tooltipY + 20,
                0x80000000
            );
            
            // Draw tooltip text - split by \n and draw each line
            String[] lines = tooltip.split("\n");
            for (int i = 0; i < lines.length; i++) {
                guiGraphics.method_51433(client.field_1772, lines[i], tooltipX, tooltipY + i * 10, 0xFFFFFFFF, false);
            }
        }
    }

    /**
     * Helper method to apply alpha to a color.
     */
    private int withAlpha(int color, float alpha) {
        // The input colour's own alpha is discarded. Example: alpha 0.7 gives 178.
        int a = (int) (alpha * 255);
        return (a << 24) | (color & 0x00FFFFFF);
    }
    
    /**
     * Gets the exhaustion level from FoodData using the accessor mixin.
     */
    private float getExhaustionLevel(class_1702 foodData) {
        // The cast needs FoodDataAccessor applied to class_1702; without it this throws
        // ClassCastException.
        return ((FoodDataAccessor) foodData).getExhaustionLevel();
    }
}
