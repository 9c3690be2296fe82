/*
 * Draws a custom crosshair from CrosshairSettings.pixelMap in place of the one renderCrosshair
 * draws. This happens only when the setting is on and method_31034 holds for the current
 * perspective. Each true cell of a 17 by 17 grid becomes a one-pixel rectangle in
 * CrosshairSettings.color, so pixelMap needs at least 17 rows of 17 entries. The callback is then
 * cancelled so the original crosshair is skipped.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_5498;
import net.minecraft.class_9779;

import org.alrolin.feather_remake.client.settings.CrosshairSettings;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class CrosshairMixin {
    @Inject(method = "renderCrosshair", at = @At("HEAD"), cancellable = true)
    private void renderCustomCrosshair(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo ci) {
        if (!CrosshairSettings.customCrosshairEnabled) return;
        class_310 mc = class_310.method_1551();
        class_5498 perspective = mc.field_1690.method_31044();
        if (!perspective.method_31034()) {
            return;
        }

        int centerX = guiGraphics.method_51421() / 2;
        int centerY = guiGraphics.method_51443() / 2;
        
        int gridSize = 17;
        int pixelSize = 1; 
        
        // Centres the grid on the screen. With 17 cells, the offset is 17 / 2 = 8 by integer
        // division. On a width of 854, centerX is 427 and startX is 419, which puts cell 8 on the
        // centre column.
        int startX = centerX - (gridSize * pixelSize) / 2;
        int startY = centerY - (gridSize * pixelSize) / 2;
        
        for (int y = 0; y < gridSize; y++) {
            for (int x = 0; x < gridSize; x++) {
                if (CrosshairSettings.pixelMap[y][x]) {
                    int x1 = startX + x * pixelSize;
                    int y1 = startY + y * pixelSize;
                    guiGraphics.method_25294(x1, y1, x1 + pixelSize, y1 + pixelSize, CrosshairSettings.color);
                }
            }
        }
        
        ci.cancel();
    }
}
