/*
 * A button that keeps the base class's press handling and replaces its drawing with a flat
 * rectangle, a white top line when hovered, and centered white text.
 */
package org.alrolin.feather_remake.client.gui.element;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_9848;

public class SodiumButton extends class_4185 {

	private final class_327 mcFont = class_310.method_1551().field_1772;

	public SodiumButton(int x, int y, int w, int h, class_2561 text, class_4185.class_4241 onPress) {
		super(x, y, w, h, text, onPress, field_40754);
	}

	@Override
	public void method_48579(class_332 gfx, int mouseX, int mouseY, float delta) {
		// This one hover check decides both the fill color and whether the top line is drawn.
		boolean hovered = method_25367();

		// Flat background
		int bg = hovered ? 0xFF555555 : 0xFF333333;
		// The fill covers the whole button and is 0xFF555555 when hovered, otherwise 0xFF333333.
		gfx.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, bg);

		// Top highlight line
		if (hovered) {
			// Drawn after the fill so the 1px line stays on top. The text that follows is centered
			// and sits (height - 8) / 2 down, for example 6px on a 20px button.
			gfx.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + 1, 0xFFFFFFFF);
		}

		// Centered text
		gfx.method_25300(
				mcFont,
				method_25369().getString(),
				method_46426() + field_22758 / 2,
				method_46427() + (field_22759 - 8) / 2,
				class_9848.method_61324(255, 255, 255, 255)
		);
	}
}
