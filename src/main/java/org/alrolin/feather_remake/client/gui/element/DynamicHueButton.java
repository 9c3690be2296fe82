package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * Textured button drawn from hue-shifted copies of its default and hover textures. Every hue
 * change applies at once, with no animation.
 */
public class DynamicHueButton extends TexturedButton {

    private float currentHueShift; // This is the actual hue value for the button
    private final HueShiftedImage hueShiftedDefault;
    private final HueShiftedImage hueShiftedHover;

    /**
     * Constructor for DynamicHueButton.
     *
     * @param x            x-pos
     * @param y            y-pos
     * @param width        button w
     * @param height       button h
     * @param u            texture u
     * @param v            texture v
     * @param message      text
     * @param onPress      click list
     * @param defaultTexture default texture
     * @param hoverTexture hover texture
     * @param initialHueShift initial hue value (0.0 to 1.0)
     * @param hueTransitionSpeed not used, hue changes apply instantly
     */
    public DynamicHueButton(int x, int y, int width, int height, int u, int v, class_2561 message,
                            class_4185.class_4241 onPress, class_2960 defaultTexture, class_2960 hoverTexture,
                            float initialHueShift, float hueTransitionSpeed) {
        super(x, y, width, height, u, v, message, onPress, defaultTexture, hoverTexture);
        // Wraps any float into [0,1). Java's % keeps the sign, so -0.25 gives (-0.25 + 1) % 1 =
        // 0.75, and 1.25 gives 0.25.
        this.currentHueShift = (initialHueShift % 1.0f + 1.0f) % 1.0f;
        // Both images always get the same hue and are updated together, so default and hover never
        // differ in hue.
        this.hueShiftedDefault = new HueShiftedImage(defaultTexture, this.currentHueShift);
        this.hueShiftedHover = new HueShiftedImage(hoverTexture, this.currentHueShift);
    }

    /**
     * Set the target hue shift for the button. This directly sets the hue
     * for immediate update.
     *
     * @param hueShift New hue shift value (0.0 to 1.0)
     */
    public void setTargetHueShift(float hueShift) {
        this.currentHueShift = (hueShift % 1.0f + 1.0f) % 1.0f; // Ensure valid range
        this.hueShiftedDefault.setHue(this.currentHueShift); // Directly set the new hue
        this.hueShiftedHover.setHue(this.currentHueShift);   // Directly set the new hue
    }

    /**
     * Does nothing. The hue only changes through setTargetHueShift or setInstantHue.
     */
    @Override
    public void applyHueShift(float hue) {
        // Hue is handled via setTargetHueShift; no action needed here.
    }

    /**
     * Set the hue shift instantly, NOTE: Use this for immediate hue change.
     *
     * @param hue Target hue value (0.0 to 1.0)
     */
    public void setInstantHue(float hue) {
        setTargetHueShift(hue);
    }

    /**
     * Get the current hue shift of the button
     *
     * @return Current hue shift (0.0 to 1.0)
     */
    public float getCurrentHueShift() {
        return currentHueShift;
    }

    /**
     * The default texture is always drawn. When hovered, the hover texture is drawn over it at the
     * same position and size, so transparent parts of the hover art show the default beneath.
     */
    @Override
    public void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25290(
                class_10799.field_56883,
                this.hueShiftedDefault.getShiftedTexture(),
                this.method_46426(), this.method_46427(), this.u, this.v,
                this.field_22758, this.field_22759, this.texWidth, this.texHeight
        );

        if (this.method_25367()) {
            graphics.method_25290(
                    class_10799.field_56883,
                    this.hueShiftedHover.getShiftedTexture(),
                    this.method_46426(), this.method_46427(), this.u, this.v,
                    this.field_22758, this.field_22759, this.texWidth, this.texHeight
            );
        }
    }
}
