/*
 * Button that draws its texture scaled up by as much as 10% around its centre while hovered,
 * fading a second texture over it. hoverProgress is the animation state kept between render calls.
 * Each call moves it by 0.2 toward 1 when hovered or toward 0 when not, so the full change takes
 * five calls.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.resources.ResourceLocation;

public class serverbtn extends class_4185 {

    private final ResourceLocation defaultTexture;
    private final ResourceLocation hoverTexture;

    /**
     * Stays between 0 and 1, and sets both the scale and the overlay alpha.
     */
    private float hoverProgress = 0;


    public serverbtn(int x, int y, int width, int height,
                     int u, int v,
                     class_2561 message,
                     class_4185.class_4241 onPress,
                     ResourceLocation defaultTexture,
                     ResourceLocation hoverTexture) {
        super(x, y, width, height, message, onPress, class_4185.field_40754);
        this.defaultTexture = defaultTexture;
        this.hoverTexture = hoverTexture;
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        boolean hovered = this.method_25367();

        float animationSpeed = 0.2f;
        // Clamping keeps repeated calls from pushing the value past 1 or below 0.
        if (hovered) {
            hoverProgress = Math.min(1.0f, hoverProgress + animationSpeed);
        } else {
            hoverProgress = Math.max(0.0f, hoverProgress - animationSpeed);
        }

        float scale = 1.0f + 0.1f * hoverProgress; // Up to 10%
        int newWidth = (int)(this.field_22758 * scale);
        int newHeight = (int)(this.field_22759 * scale);
        // Shifting by half the size difference keeps the enlarged image centred, e.g. width 100 at
        // full hover gives newWidth 110 and drawX = x - 5.
        int drawX = method_46426() + (this.field_22758 - newWidth) / 2;
        int drawY = method_46427() + (this.field_22759 - newHeight) / 2;

        // Draw base texture
        guiGraphics.method_25290(class_10799.field_56883,defaultTexture.toIdentifier(), drawX, drawY,
                0, 0, newWidth, newHeight,
                newWidth, newHeight);

        // Overlay hover texture
        if (hoverProgress > 0) {
            int alpha = (int)(hoverProgress * 255);
            // Alpha goes into the top byte over white, e.g. hoverProgress 0.4 gives alpha 102 and
            // a tint of 0x66FFFFFF.
            int tint = 0xFFFFFF | (alpha << 24);

            guiGraphics.method_25293(class_10799.field_56883,hoverTexture.toIdentifier(), drawX, drawY,
                    0, 0, newWidth, newHeight,
                    newWidth, newHeight,
                    newWidth, newHeight, tint);
        }
    }
}
