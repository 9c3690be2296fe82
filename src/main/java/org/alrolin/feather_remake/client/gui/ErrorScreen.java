/*
 * Shows an error as a 64 px icon centred slightly above the middle of the screen, with the message
 * drawn in red below it over the base background. Closing returns to the parent screen given to
 * the constructor.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.font.HollowFontManager;

public class ErrorScreen extends class_437 {

    private final class_437 parent;
    private final String errorMessage;
    private static final  class_2960 ERROR_ICON = class_2960.method_60655("feather_remake", "textures/icons/failed.png");
    private final class_327 customFont = HollowFontManager.load("hollow_client:myfont");

    public ErrorScreen(class_437 parent, String message) {
        super(class_2561.method_43470("Error"));
        this.parent = parent;
        this.errorMessage = message;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
    }

    @Override
    protected void method_25426() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // The base background is called directly because this class's own method_25420 override is
        // empty. With a height of 480 the icon starts at y 188 and the text at y 262.
        super.method_25420(context, mouseX, mouseY, deltaTicks);

        int imageSize = 64;
        int iconX = this.field_22789 / 2 - imageSize / 2;
        int iconY = this.field_22790 / 2 - imageSize / 2 - 20;
        // render image
        context.method_25290(net.minecraft.class_10799.field_56883, ERROR_ICON, iconX, iconY, 0f, 0f, imageSize, imageSize, imageSize, imageSize);


        // Draw error message below the icon
        context.method_51433(customFont, this.errorMessage, this.field_22789/4, iconY + imageSize + 10, class_9848.method_61324(255, 255, 0, 0), false);

        // Called last so widgets would draw over the icon and text, although init adds none.
        super.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    @Override
    public void method_25419() {
        // Closing, including by Escape since method_25422 returns true, shows the parent screen
        // passed to the constructor.
        this.field_22787.method_1507(parent);
    }

    @Override
    public boolean method_25422() {
        return true;
    }
}
