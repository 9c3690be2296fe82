/*
 * Builds a cape picker: a centred panel with a three-column grid of six preview buttons, a toggle
 * that flips whether capes are drawn, the hue-shifted logo above the panel, the chosen cape's name
 * below it and a player preview. Clicking a preview writes its index to CapeConfig, saves it and
 * passes it to CapeManager for the session UUID, so the render layers use it on their next draw.
 * Panel bounds are computed in method_25426 from the screen size and reused by method_25394, so
 * drawing relies on that setup having run. The toggle, the outline and the label read CapeConfig
 * on every frame rather than keeping their own copy.
 */
package org.alrolin.feather_remake.client.cosmetics;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.alrolin.feather_remake.client.config.CapeConfig;
import org.alrolin.feather_remake.client.config.TintConfig;
import org.alrolin.feather_remake.client.gui.element.HueShiftedImage;
import org.alrolin.feather_remake.client.gui.element.TexturedButton;

public class CapeSelectionScreen extends class_437 {
    private float playerRotation = 0.0F;
    private long lastFrameTime = System.currentTimeMillis();
    /**
     * Set from the config at construction and on each click; the outline and label read CapeConfig
     * instead of this field.
     */
    private int selectedCapeIndex = CapeConfig.get().selectedCapeIndex;

    private int contentHeight = 230;

    private static final int COLOR_PRIMARY = 0xFF34C759;
    private static final int COLOR_SECONDARY = 0xFF8E8E93;
    private static final int COLOR_TOGGLE_ON = 0xFFFF3B30;
    private static final int COLOR_TOGGLE_OFF = COLOR_PRIMARY;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private static final class_2960 LOGO = class_2960.method_60655("feather_remake", "textures/gui/f.png");

    private static final class_2960[] CAPE_PREVIEWS = {
            class_2960.method_60655("feather_remake", "textures/cape/ui/c1.png"),
            class_2960.method_60655("feather_remake", "textures/cape/ui/c2.png"),
            class_2960.method_60655("feather_remake", "textures/cape/ui/c3.png"),
            class_2960.method_60655("feather_remake", "textures/cape/ui/c4.png"),
            class_2960.method_60655("feather_remake", "textures/cape/ui/c5.png"),
            class_2960.method_60655("feather_remake", "textures/cape/ui/c6.png")
    };

    /**
     * Fixed panel size; the bounds below centre it, e.g. an 854-wide screen gives contentLeft (854
     * - 400) / 2 = 227 and contentRight 627.
     */
    private int contentWidth = 400;
    private int contentTop, contentBottom;
    private int contentLeft, contentRight;

    public CapeSelectionScreen() {
        super(class_2561.method_43470(""));
    }

    /**
     * Static so the render layers can check the toggle without a screen instance; it reads the
     * config on each call.
     */
    public static boolean isCapeEnabled() {
        return CapeConfig.get().capeEnabled;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        contentLeft = (field_22789 - contentWidth) / 2;
        contentRight = contentLeft + contentWidth;
        contentTop = (field_22790 - contentHeight) / 2;
        contentBottom = contentTop + contentHeight;

        // The session's UUID is the local player's, so a cape chosen from the title screen is the
        // one the player wears in a world.
        UUID uuid = class_310.method_1551().method_1548().method_44717();

        // Placed relative to the screen centre rather than the panel. The press flips and saves
        // the flag, and the supplier reads the same flag, so the thumb shows the stored value on
        // every frame.
        this.method_37063(new IOSButton(
                centerX + 85, centerY + 80, 40, 20,
                class_2561.method_43473(),
                (button) -> {
                    CapeConfig.get().capeEnabled = !CapeConfig.get().capeEnabled;
                    CapeConfig.save();
                },
                () -> CapeConfig.get().capeEnabled
        ));

        int gridStartX = contentLeft + 20;
        int gridStartY = contentTop + 20;
        int buttonSize = 40;
        int buttonSpacing = 12;
        for (int i = 0; i < CAPE_PREVIEWS.length; i++) {
            // A final copy is needed for the lambda and the anonymous class below, which capture
            // it.
            final int index = i;
            // Three per row with a pitch of 52 px: index 4 gives row 1, column 1, i.e. x =
            // contentLeft + 72, y = contentTop + 72.
            int row = i / 3;
            int col = i % 3;
            int x = gridStartX + col * (buttonSize + buttonSpacing);
            int y = gridStartY + row * (buttonSize + buttonSpacing);
            TexturedButton button = new TexturedButton(
                    x, y,
                    buttonSize,
                    buttonSize,
                    0,
                    0,
                    class_2561.method_43473(),
                    (btn) -> {
                        this.selectedCapeIndex = index;
                        CapeConfig.get().selectedCapeIndex = index;
                        CapeConfig.save();
                        CapeManager.setCape(uuid, index);
                    },
                    CAPE_PREVIEWS[i],
                    CAPE_PREVIEWS[i]
            ) {
                @Override
                public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
                    super.method_48579(graphics, mouseX, mouseY, delta);
                    // Compares against the saved index, so the highlight follows the config even
                    // when it is changed elsewhere.
                    if (CapeConfig.get().selectedCapeIndex == index) {
                        CapeSelectionScreen.this.drawOutline(graphics, this.method_46426(), this.method_46427(),
                                this.field_22758, this.field_22759, COLOR_PRIMARY);
                    }
                }
            };
            method_37063(button);
        }
    }

    /**
     * Four 1-pixel strips inside the given box (top, bottom, left, right), so the outline never
     * extends past the button's bounds.
     */
    private void drawOutline(class_332 graphics, int x, int y, int width, int height, int color) {
        graphics.method_25294(x, y, x + width, y + 1, color);
        graphics.method_25294(x, y + height - 1, x + width, y + height, color);
        graphics.method_25294(x, y, x + 1, y + height, color);
        graphics.method_25294(x + width - 1, y, x + width, y + height, color);
    }

    public void renderEntity(class_332 graphics, int x, int y, int size) {
        class_310 mc = class_310.method_1551();
        // Draws nothing while mc.field_1724 is null.
        if (mc.field_1724 == null) return;
        PlayerPreviewRenderer.render(graphics, x, y, size, mc.field_1724);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // Filled 6 px beyond the panel on each side; the panel fill drawn next covers the middle,
        // leaving a 6 px frame.
        graphics.method_25294(
                contentLeft - 6, contentTop - 6,
                contentRight + 6, contentBottom + 6,
                0xFF070707
        );
        graphics.method_25294(contentLeft, contentTop, contentRight, contentBottom, 0xFF1A1A1A);  // Warna konten

        int logoWidth = 70;
        int logoHeight = 23;
        int logoX = contentLeft - 5;
        // The logo bottom sits 10 px above the panel and its left edge 5 px left of it.
        int logoY = contentTop - logoHeight - 10;
        HueShiftedImage hueLogo = new HueShiftedImage(LOGO, TintConfig.get().hue);
        hueLogo.setHue(TintConfig.get().hue);
        graphics.method_25290(class_10799.field_56883, hueLogo.getShiftedTexture(),
                logoX, logoY,
                0.0F, 0.0F,
                logoWidth, logoHeight,
                logoWidth, logoHeight
        );

        // Shown one-based: saved index 0 reads "Cape 1".
        String capeName = "Cape " + (CapeConfig.get().selectedCapeIndex + 1);
        graphics.method_25300(
                this.field_22793,
                capeName,
                field_22789 / 2,
                contentTop + contentHeight + 10,
                0xFFFFFFFF
        );
        long currentTime = System.currentTimeMillis();
        // Scales by the real time since the last frame, so the increase is 100 per second whatever
        // the frame rate; a 16 ms frame adds 1.6.
        float deltaTime = (currentTime - lastFrameTime) / 1000.0F;
        lastFrameTime = currentTime;
        playerRotation += deltaTime * 100.0F;

        // An 80-px preview anchored 80 px in from the panel's right edge and 120 px above its
        // bottom.
        renderEntity(graphics,
                contentLeft + contentWidth - 80,
                contentTop + contentHeight - 120,
                80
        );

        // Called last so the added widgets draw on top of the panel and logo.
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    /**
     * The empty body means the inherited version of this method does nothing for this screen.
     */
    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float delta) {
    }

    /**
     * Draws a filled track with a white square thumb inset 2 px; for 40x20 the thumb is 16 px, at
     * x + 22 when on and x + 2 when off.
     */
    private class IOSButton extends class_4185 {
        private final BooleanSupplier toggleState;

        public IOSButton(int x, int y, int width, int height,
                         class_2561 message,
                         class_4185.class_4241 onPress,
                         BooleanSupplier toggleState) {
            super(x, y, width, height, message, onPress, field_40754);
            this.toggleState = toggleState;
        }

        @Override
        public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            boolean toggled = toggleState.getAsBoolean();
            int color = toggled ? COLOR_TOGGLE_ON : COLOR_TOGGLE_OFF;
            graphics.method_25294(this.method_46426(), this.method_46427(),
                    this.method_46426() + this.field_22758,
                    this.method_46427() + this.field_22759,
                    color
            );

            int thumbSize = this.field_22759 - 4;
            int thumbX = toggled
                    ? this.method_46426() + this.field_22758 - thumbSize - 2
                    : this.method_46426() + 2;

            graphics.method_25294(thumbX, this.method_46427() + 2,
                    thumbX + thumbSize,
                    this.method_46427() + this.field_22759 - 2,
                    COLOR_THUMB
            );
        }
    }
}
