/*
 * Displays a crash notice: a full-screen dark fill, a red heading, the reason text and an optional
 * 64x64 image. A single Exit button, added in method_25426, is drawn by the superclass render call
 * after the custom content.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class CrashScreen extends class_437 {
    private final String crashReason;
    private final class_2960 image;

    public CrashScreen(String crashReason, class_2960 image) {
        super(class_2561.method_43470("Game Crash"));
        this.crashReason = crashReason;
        this.image = image;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF202020);

        context.method_51433(class_310.method_1551().field_1772, "Oops! The game crashed but Feather Remake protected you!", 20, 20, 0xFFFF0000, false);
        // The reason is concatenated as is, so a null reason prints as "null".
        context.method_51433(class_310.method_1551().field_1772, "Reason: " + crashReason, 20, 40, 0xFFFFFFFF, false);

        // A null image only skips the picture; the text lines above are drawn either way.
        if (image != null) {
            context.method_70845(image, 20, 60, 0, 0, 64.0f, 64.0f, 64.0f, 64.0f);
        }
        
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    protected void method_25426() {
        // The Exit button is centered horizontally 40 pixels above the bottom edge and passes null
        // to method_1507 when pressed.
        class_4185 exitButton = class_4185.method_46430(class_2561.method_43470("Exit"), button -> class_310.method_1551().method_1507(null))
                .method_46434(this.field_22789 / 2 - 50, this.field_22790 - 40, 100, 20)
                .method_46431();
        this.method_37063(exitButton);
    }
}
