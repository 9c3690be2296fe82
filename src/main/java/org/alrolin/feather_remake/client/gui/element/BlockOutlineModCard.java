/*
 * Shows the Block Outline card, whose on/off state is the static BlockOutlineConfig.enabled flag,
 * saved through FeatherSettings on every change. Left clicks go to either a toggle area near the
 * bottom-right corner or a 16 px gear area near the bottom-left, which opens the outline color
 * screen. renderExtra draws a swatch of the current outline color.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_11909;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.alrolin.feather_remake.client.config.BlockOutlineConfig;
import org.alrolin.feather_remake.client.gui.OutlineColorScreen;
import org.alrolin.feather_remake.client.settings.FeatherSettings;

public class BlockOutlineModCard extends ModCard {
    private static final class_2960 ICON = class_2960.method_60655("feather_remake", "textures/icons/out.png");

    /**
     * Hands ModCard a getter and setter over the static flag, so the card reads the live value
     * each time instead of keeping its own copy.
     */
    public BlockOutlineModCard(int x, int y) {
        super(x, y, ICON, "Block Outline",
                () -> BlockOutlineConfig.enabled,
                value -> {
                    BlockOutlineConfig.enabled = value;
                    FeatherSettings.save();
                },
                "pvp");
    }

    /**
     * The toggle is tested first and returns after flipping, so one click never both toggles and
     * opens the gear screen.
     */
    @Override
    public void method_25348(class_11909 event, boolean doubled) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        int button = event.method_74245();
        // Only button 0 is handled; other buttons do nothing.
        if (button != 0) return;

        int toggleWidth = 48;
        int toggleHeight = 14;
        // Bounds are inclusive. Example: card x 10, width 120 gives toggleX 10 + 120 - 48 - 6 =
        // 76, so clicks from 76 to 124 hit the toggle.
        int toggleX = this.method_46426() + this.field_22758 - toggleWidth - 6;
        int toggleY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= toggleX && mouseX <= toggleX + toggleWidth &&
                mouseY >= toggleY && mouseY <= toggleY + toggleHeight) {
            this.setEnabled(!isEnabled());
            return;
        }

        int gearX = this.method_46426() + 6;
        int gearY = this.method_46427() + this.field_22759 - 22;
        if (mouseX >= gearX && mouseX <= gearX + 16 && mouseY >= gearY && mouseY <= gearY + 16) {
            // The screen open right now is passed to the new screen's constructor.
            class_310.method_1551().method_1507(new OutlineColorScreen(class_310.method_1551().field_1755));
        }
    }

    @Override
    public void renderExtra(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // When disabled the color is 0, which the opaque alpha below turns into solid black.
        int color = isEnabled() ? BlockOutlineConfig.getOutlineColorRGB() : 0;
        int previewX = this.method_46426() + this.field_22758 - 30;
        int previewY = this.method_46427() + this.field_22759 - 22;
        int previewSize = 16;
        int thickness = 1;

        // The fill is drawn first, so the four 1 px white strips drawn after it frame the swatch
        // on top.
        guiGraphics.method_25294(previewX, previewY, previewX + previewSize, previewY + previewSize, 0xFF000000 | color);
        guiGraphics.method_25294(previewX, previewY, previewX + previewSize, previewY + thickness, 0xFFFFFFFF);
        guiGraphics.method_25294(previewX, previewY + previewSize - thickness, previewX + previewSize, previewY + previewSize, 0xFFFFFFFF);
        guiGraphics.method_25294(previewX, previewY, previewX + thickness, previewY + previewSize, 0xFFFFFFFF);
        guiGraphics.method_25294(previewX + previewSize - thickness, previewY, previewX + previewSize, previewY + previewSize, 0xFFFFFFFF);
    }

    private boolean isEnabled() {
        return this.getter.get();
    }

    private void setEnabled(boolean value) {
        this.setter.accept(value);
    }
}
