package org.alrolin.feather_remake.client.gui;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_9848;

import org.alrolin.feather_remake.client.config.TintConfig;
import org.alrolin.feather_remake.client.gui.element.DynamicHueButton;
import org.alrolin.feather_remake.client.gui.element.Slider;

/**
 * Picks the menu tint. Every change is written to TintConfig, saved, and applied at once to the
 * hue buttons that screens have registered.
 */
public class TintSettingsScreen extends class_437 {
    /**
     * Weak, so buttons of screens that were closed and rebuilt drop out by themselves.
     */
    private static final Set<DynamicHueButton> BUTTONS = Collections.newSetFromMap(new WeakHashMap<>());

    private final class_437 parent;

    public TintSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("Tint Settings"));
        this.parent = parent;
    }

    public static float getHue() {
        return TintConfig.get().hue;
    }

    /**
     * The button is re-tinted with every hue picked from now on.
     */
    public static void registerButton(DynamicHueButton button) {
        BUTTONS.add(button);
    }

    private static void setHue(float hue) {
        TintConfig.get().hue = hue;
        TintConfig.save();
        for (DynamicHueButton button : BUTTONS) {
            button.setTargetHueShift(hue);
        }
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        // The slider runs over the whole hue circle, 0 to 1, shown in degrees.
        this.method_37063(new Slider(centerX - 100, centerY - 20, 200, 20, getHue(),
                value -> setHue(value.floatValue()),
                value -> class_2561.method_43470("Hue: " + Math.round(value * 360) + "°")));

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"),
                btn -> this.field_22787.method_1507(parent)
        ).method_46434(centerX - 50, centerY + 20, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 2 - 50,
                class_9848.method_61324(255, 255, 255, 255));
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
