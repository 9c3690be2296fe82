/*
 * A labeled on/off switch that owns its own boolean state. A left click inside its bounds flips
 * the state and reports the new value to onToggle, and each draw eases the knob toward the
 * matching side. The label is drawn at the left and the 40px track at the right of the widget's
 * area, and release and drag events are reported as unhandled.
 */
package org.alrolin.feather_remake.client.gui.element;

import java.util.function.Consumer;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

public class ToggleSwitch extends class_339 {
    private boolean enabled;
    private final Consumer<Boolean> onToggle;
    private final String label;
    /**
     * Starts at the end that matches initialValue, so the knob does not slide on the first draw.
     */
    private float animationProgress = 0.0f; // 0.0 to 1.0 for smooth animation
    private static final float ANIMATION_SPEED = 0.2f;

    public ToggleSwitch(int x, int y, int width, int height, String label,
                        boolean initialValue, Consumer<Boolean> onToggle) {
        super(x, y, width, height, class_2561.method_43470(label));
        this.label = label;
        this.enabled = initialValue;
        this.onToggle = onToggle;
        this.animationProgress = initialValue ? 1.0f : 0.0f;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Calculate switch dimensions
        int switchWidth = 40;
        int switchHeight = field_22759 - 4;
        int switchX = method_46426() + field_22758 - switchWidth - 4;
        int switchY = method_46427() + 2;

        // Smooth animation
        float targetProgress = enabled ? 1.0f : 0.0f;
        // Moves 20% of the remaining distance on each draw call rather than per unit of time,
        // since delta is unused. From 0 toward 1 it goes 0.2, 0.36, 0.488 and so on, approaching 1
        // gradually.
        animationProgress += (targetProgress - animationProgress) * ANIMATION_SPEED;

        // Background
        boolean hovered = method_25405(mouseX, mouseY);
        int bgBaseColor = enabled ? 0xFFFF0000 : 0xFF666666;
        // Hovering moves the color 20% toward white: grey 0xFF666666 becomes 0xFF848484, and red
        // 0xFFFF0000 becomes 0xFFFF3333.
        int bgColor = hovered ? lighten(bgBaseColor, 0.2f) : bgBaseColor;
        context.method_25294(switchX, switchY, switchX + switchWidth, switchY + switchHeight, bgColor);

        // Knob
        int knobSize = switchHeight - 4;
        // The knob is a square switchHeight - 4 on a side and travels switchWidth - knobSize - 4.
        // With height 20 the track is 16 tall and the knob 12, moving from switchX + 2 to switchX
        // + 26.
        int knobX = switchX + 2 + (int)((switchWidth - knobSize - 4) * animationProgress);
        int knobY = switchY + 2;
        context.method_25294(knobX, knobY, knobX + knobSize, knobY + knobSize, 0xFFFFFFFF);

        class_327 font = class_310.method_1551().field_1772;

        // Label
        context.method_51433(font, label, method_46426() + 5, method_46427() + (field_22759 - 8) / 2, 0xFFAAAAAA, false);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();

        // Only button 0 inside the area that method_25405 accepts toggles. Anything else returns
        // false before the state changes.
        if (!method_25405(mouseX, mouseY) || button != 0) return false;

        // The state flips before the callback, so onToggle receives the new value.
        enabled = !enabled;
        onToggle.accept(enabled);
        return true;
    }

    @Override
    public boolean method_25406(class_11909 click) {
        return false; // no action needed
    }

    @Override
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return false; // no action needed
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {
        // The spoken text follows the current state, for example "Sound toggle switch, currently
        // on".
        narrationElementOutput.method_37034(
                class_6381.field_33790,
                class_2561.method_43470(label + " toggle switch, currently " + (enabled ? "on" : "off"))
        );
    }

    protected boolean isValidClickButton(int button) {
        return button==0;
    }


    // Getter for state
    public boolean isEnabled() {
        return enabled;
    }

    // Helper method to lighten a color
    private int lighten(int color, float factor) {
        // Alpha is kept, and each channel moves factor of the way toward 255, truncated, so a
        // factor of 0 leaves the color unchanged and 1 gives white.
        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        r += (int)((255 - r) * factor);
        g += (int)((255 - g) * factor);
        b += (int)((255 - b) * factor);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
