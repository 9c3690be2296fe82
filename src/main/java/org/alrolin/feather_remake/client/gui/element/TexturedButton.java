/*
 * A button drawn from two textures: the default one always, and the hover one on top of it while
 * hovered. Both are sampled from u, v in a texture taken to be exactly the button's size.
 * applyHueShift swaps both for versions from HueShiftUtil.shift while keeping the constructor's
 * textures as the fixed source.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

public class TexturedButton extends class_4185 {
	/**
	 * Public and reassignable, and the draw method reads whatever is here, but applyHueShift
	 * overwrites it from originalDefault.
	 */
	public class_2960 defaultTexture;
	public class_2960 hoverTexture;
	public final int u, v;
	public final int texWidth, texHeight;
	private float hueShift = 0f;
	private final class_2960 originalDefault;
	private final class_2960 originalHover;

	public TexturedButton(int x, int y, int width, int height,
						  int u, int v,
						  class_2561 message,
						  class_4185.class_4241 onPress,
						  class_2960 defaultTexture,
						  class_2960 hoverTexture) {
		super(x, y, width, height, message, onPress, field_40754);
		this.u = u;
		this.v = v;
		// The texture size is set to the button size, so the texture is expected to match the
		// button's dimensions.
		this.texWidth = width;
		this.texHeight = height;
		this.defaultTexture = defaultTexture;
		this.hoverTexture = hoverTexture;
		this.originalDefault = defaultTexture;
		this.originalHover = hoverTexture;
	}

	public void applyHueShift(float hueShift) {
		this.hueShift = hueShift;
		// Each call shifts the textures given to the constructor, so shifts do not add up.
		this.defaultTexture = HueShiftUtil.shift(this.originalDefault, hueShift);
		this.hoverTexture = HueShiftUtil.shift(this.originalHover, hueShift);
	}

	@Override
	public void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
		boolean hovered = this.method_25367();

		graphics.method_25290(
				class_10799.field_56883,
				defaultTexture,
				this.method_46426(), this.method_46427(),
				u, v,
				this.field_22758, this.field_22759,
				texWidth, texHeight
		);

		// Drawn over the default texture rather than in place of it, so transparent parts of the
		// hover texture show the default beneath.
		if (hovered) {
			graphics.method_25290(
					class_10799.field_56883,
					hoverTexture,
					this.method_46426(), this.method_46427(),
					u, v,
					this.field_22758, this.field_22759,
					texWidth, texHeight
			);
		}
	}
}
