/*
 * A clickable button with empty text that draws part of a texture sheet in place of a label. The
 * constructor stores the region offset, the sheet size and the button's own size, and the render
 * override reads them each frame.
 */
package org.alrolin.feather_remake.client.gui.element;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_6382;

public class BlitImageButton extends class_4185 {
    private final class_2960 texture;
    private final int texX, texY;
    private final int textureWidth, textureHeight;
    private final int renderWidth, renderHeight;

    public BlitImageButton(int x, int y, int width, int height, int texX, int texY,
            class_2960 texture, int textureWidth, int textureHeight,
            class_4185.class_4241 onPress) {
        super(x, y, width, height, class_2561.method_43473(), onPress, field_40754);
        this.texture = texture;
        this.texX = texX;
        this.texY = texY;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.renderWidth = width;
        this.renderHeight = height;
    }

    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        if (method_25367()) {
            // Shader color is global render state: 0.9 darkens each channel slightly while
            // method_25367 returns true.
            RenderSystem.setShaderColor(0.9f, 0.9f, 0.9f, 1.0f);
        } else {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        }
        // Width and height serve as both the drawn size and the sampled region size, so a 20 by 20
        // button takes a 20 by 20 region at texX, texY.
        guiGraphics.method_25302(class_1921::method_62275, texture,
                this.method_46426(), this.method_46427(), renderWidth, renderHeight,
                texX, texY, renderWidth, renderHeight,
                textureWidth, textureHeight);
        // Reset to white so whatever draws next is not tinted.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    @Override
    public void method_47399(class_6382 builder) {
        // No narration
    }
}
