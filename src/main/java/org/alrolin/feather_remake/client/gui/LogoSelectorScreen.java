/*
 * Four logo buttons are laid out by logoX and logoY, and each click writes its index to
 * LogoConfig, which saves at once. The screen keeps no selection of its own: render reads the
 * index back every frame and frames that logo, so the frame moves as soon as a click lands. Done
 * sits below the second row and calls method_25419.
 */
package org.alrolin.feather_remake.client.gui;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.config.LogoConfig;
import org.alrolin.feather_remake.client.gui.element.TexturedButton;

/**
 * Picks the corner logo that ScreenMixin draws: clicking one of the four stores its index in
 * LogoConfig, and a frame marks the one chosen.
 */
public class LogoSelectorScreen extends class_437 {

    /**
     * Same order as ScreenMixin's LOGOS, which LogoConfig.getLogoIndex() indexes.
     */
    private static final class_2960[] LOGOS = {
            class_2960.method_60655("feather_remake", "textures/gui/white.png"),
            class_2960.method_60655("feather_remake", "textures/gui/blue.png"),
            class_2960.method_60655("feather_remake", "textures/gui/red.png"),
            class_2960.method_60655("feather_remake", "textures/gui/purple.png")
    };
    /**
     * Logo button size and the spacing between columns and rows, in pixels.
     */
    private static final int LOGO_WIDTH = 148;
    private static final int LOGO_HEIGHT = 50;
    private static final int GAP = 10;

    public LogoSelectorScreen() {
        super(class_2561.method_43470("Choose Logo"));
    }

    /**
     * Logos sit in a 2 x 2 grid centred on the screen, in index order row by row.
     */
    private int logoX(int index) {
        // With width 400: index 0 gives 200 - 148 - 5 = 47, index 1 gives 47 + 158 = 205, leaving
        // the 10 px gap centred on 200.
        return this.field_22789 / 2 - LOGO_WIDTH - GAP / 2 + (index % 2) * (LOGO_WIDTH + GAP);
    }

    private int logoY(int index) {
        // With height 300: row 0 starts at 150 - 50 - 5 = 95, row 1 (indices 2 and 3) at 95 + 60 =
        // 155.
        return this.field_22790 / 2 - LOGO_HEIGHT - GAP / 2 + (index / 2) * (LOGO_HEIGHT + GAP);
    }

    @Override
    protected void method_25426() {
        for (int i = 0; i < LOGOS.length; i++) {
            // Copy of i for the lambda, which needs an effectively final value.
            final int index = i;
            this.method_37063(new TexturedButton(
                    logoX(i), logoY(i), LOGO_WIDTH, LOGO_HEIGHT, 0, 0,
                    class_2561.method_43473(),
                    btn -> LogoConfig.setLogoIndex(index),
                    LOGOS[i], LOGOS[i]
            ));
        }

        // Placed 20 px under the bottom edge of the second row, found through index 2.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), btn -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 50, logoY(2) + LOGO_HEIGHT + 20, 100, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Title 25 px above the first row.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, logoY(0) - 25, 0xFFFFFFFF);

        int selected = LogoConfig.getLogoIndex();
        // The index comes from the saved file, so a value outside 0..3 draws no frame instead of
        // indexing past the array.
        if (selected >= 0 && selected < LOGOS.length) {
            // Fill 2 px larger on each side, drawn before super, so the button is painted over it
            // and a 2 px rim shows.
            context.method_25294(logoX(selected) - 2, logoY(selected) - 2,
                    logoX(selected) + LOGO_WIDTH + 2, logoY(selected) + LOGO_HEIGHT + 2, 0xFFFFFFFF);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }
}
