/*
 * A ModCard bound to MotionBlurSettings.enabled in the pvp category. Its setter saves
 * FeatherSettings and asks the Iris API to turn shaders on or off to match. Its own method_25348
 * tests a 48 by 14 toggle box, smaller than the one ModCard draws, and its gear opens the Iris
 * main screen instead of a config screen.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.irisshaders.iris.api.v0.IrisApi;
import net.irisshaders.iris.api.v0.IrisApiConfig;
import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.settings.FeatherSettings;
import org.alrolin.feather_remake.client.settings.MotionBlurSettings;

public class MotionBlurModCard extends ModCard {

    public MotionBlurModCard(int x, int y) {
        super(
                x, y,
                class_2960.method_60655("feather_remake", "textures/icons/motion.png"),
                "Motion Blur",
                () -> MotionBlurSettings.enabled,
                MotionBlurModCard::setMotionBlurEnabled,
                "pvp"
        );
    }

    @Override
    public void method_25348(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        // Toggle button
        int toggleWidth = 48;
        int toggleHeight = 14;
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;

        // For a card at (0,0) this box spans x 63 to 111 and y 49 to 63. The mouse button is not
        // read, so the hit test alone decides.
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            setEnabled(!isEnabled());
            return;
        }

        // Gear / open shaders menu
        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= gearX && mouseX <= gearX + 16 &&
                mouseY >= gearY && mouseY <= gearY + 16) {
            openIrisMainScreen(class_310.method_1551().field_1755);
            return;
        }
    }

    private boolean isEnabled() {
        return getter.get();
    }

    private void setEnabled(boolean value) {
        setter.accept(value);
        toggleIrisShaders(value);
    }

    /**
     * Used as the card's setter, so every toggle made through ModCard's own click handler also
     * saves settings and switches shaders.
     */
    private static void setMotionBlurEnabled(boolean value) {
        MotionBlurSettings.enabled = value;
        FeatherSettings.save();
        toggleIrisShaders(value);
    }

    private static void toggleIrisShaders(boolean enable) {
        // Any exception is caught and printed, so the saved setting can end up different from the
        // shader state without the caller being told.
        try {
            IrisApiConfig config =
                    IrisApi.getInstance().getConfig();

            config.setShadersEnabledAndApply(enable);
        } catch (Exception e) {
            System.out.println("[FeatherRemake] Failed to toggle Iris shaders: " + e.getMessage());
        }
    }

    private static void openIrisMainScreen(class_437 currentScreen) {
        try {
            Object irisScreen = IrisApi.getInstance()
                    .openMainIrisScreenObj(currentScreen);

            // The API returns a plain Object, so only a class_437 instance is passed to
            // method_1507, and anything else just logs a message.
            if (irisScreen instanceof class_437) {
                class_310.method_1551().method_1507((class_437) irisScreen);
            } else {
                System.out.println("[FeatherRemake] Iris main screen is not a Screen instance.");
            }

        } catch (Exception e) {
            System.out.println("[FeatherRemake] Failed to open Iris main screen: " + e.getMessage());
        }
    }
}
