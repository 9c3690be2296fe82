/*
 * Builds a class_327 from the font set that invokeGetFontSetRaw finds for fontId, through an
 * anonymous class_11602. Its method_72735 returns fontSet.method_72788(false) whatever description
 * it gets, and its method_73366 returns fontSet.method_22943(). Any exception is printed, and the
 * client's field_1772 is returned instead.
 */
package org.alrolin.feather_remake.client.font;

import net.minecraft.class_11603;
import net.minecraft.class_11719;
import net.minecraft.class_11769;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;

import org.alrolin.feather_remake.client.mixin.FontManagerAccessor;
import org.alrolin.feather_remake.client.mixin.MinecraftAccessor;

public class HollowFontManager {
	public static class_327 load(String fontId) {
		try {
			var mc = class_310.method_1551();
			var fm = ((MinecraftAccessor) mc).getFontManager();
			var id = class_2960.method_60654(fontId);
			var fontSet = ((FontManagerAccessor) fm).invokeGetFontSetRaw(id);

			var provider = new class_327.class_11602() {

				@Override
				public class_11603 method_72735(class_11719 description) {
					return fontSet.method_72788(false);
				}

				@Override
				public class_11769 method_73366() {
					return fontSet.method_22943();
				}

			};

			return new class_327(provider);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return class_310.method_1551().field_1772;
	}
}
