/*
 * Runs after class_425's render method on every frame of the loading overlay and draws on top of
 * it. A background texture is stretched to the full screen, a 128-pixel logo sits centered 15
 * pixels above the middle, and a 32-pixel dot texture spins once per second 40 pixels below the
 * logo. Every push on the matrix stack is popped before the method ends, so later drawing is not
 * shifted.
 */
package org.alrolin.feather_remake.client.mixin;

import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_425;

import org.alrolin.feather_remake.client.font.HollowFontManager;
import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_425.class)
public abstract class LoadingOverlayMixin {
    @Unique
    private static final class_2960 LOGO =
            class_2960.method_60655("feather_remake", "textures/gui/logo.png");
    @Unique
    private static final class_2960 BACKGROUND =
            class_2960.method_60655("feather_remake","textures/gui/loading.png");

    @Unique
    private final class_327 customFont = HollowFontManager.load("hollow_client:myfont");

    @Inject(method = "method_25394(Lnet/minecraft/class_332;IIF)V", at = @At("TAIL"))
    private void renderCustomOverlay(class_332 context, int mouseX, int mouseY, float deltaTime, CallbackInfo ci) {
        int width = context.method_51421();
        int height = context.method_51443();

        // Background
        context.method_25290(
                class_10799.field_56883,
                BACKGROUND,
                0, 0,
                0, 0,
                width, height,
                width, height
        );

        long now = System.currentTimeMillis();

        // Logo position
        int logoSize = 128;
        float logoX = width / 2f;
        float logoY = height / 2f - 15f; // slight upward offset


        // Logo (no rotation)
        Matrix3x2fStack matrices = context.method_51448();
        matrices.pushMatrix();
        // Moves the origin to the logo's top-left corner so the 128-pixel square is centered. On
        // an 854 by 480 screen, logoX is 427, logoY is 225, and the corner is (363, 161).
        matrices.translate(logoX - logoSize / 2f, logoY - logoSize / 2f);
        context.method_25290(
                class_10799.field_56883,
                LOGO,
                0, 0,
                0, 0,
                logoSize, logoSize,
                logoSize, logoSize
        );
        matrices.popMatrix();

        // Dot spinner
        class_2960 texture = class_2960.method_60655("feather_remake", "textures/gui/dot.png");
        int textureSize = 32;

        float centerX = width / 2f;
        // Sits 40 pixels below the logo's bottom edge; on that 480-high screen this is 225 + 64 +
        // 40 = 329.
        float centerY = logoY + logoSize / 2f + 40f; // spinner below logo

        // One full turn per second: a clock reading ending in 250 ms gives an angle of pi/2.
        float angle = (now % 1000) / 1000f * (float) Math.PI * 2f;

        context.method_51448().pushMatrix();
        context.method_51448().translate(centerX, centerY);
        float cos = class_3532.method_15362(angle);
        float sin = class_3532.method_15374(angle);
        // Rotates about the translated center, and the texture is drawn from -16, -16 so it spins
        // around its own middle.
        context.method_51448().mul(new Matrix3x2f(cos, sin, -sin, cos, 0.0F, 0.0F));
        context.method_25290(
                class_10799.field_56883,
                texture,
                -textureSize / 2, -textureSize / 2,
                0, 0,
                textureSize, textureSize,
                textureSize, textureSize
        );

        context.method_51448().popMatrix();
    }

}
