/*
 * A slider whose label comes from a caller-supplied formatter applied to field_22753, and whose
 * method_25344 passes that value to a caller-supplied callback.
 */
package org.alrolin.feather_remake.client.gui.element;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_357;

public class Slider extends class_357 {
	private final Consumer<Double> onApply;
	private final Function<Double, class_2561> labelFormatter;

	public Slider(int x, int y, int width, int height, double value, Consumer<Double> onApply, Function<Double, class_2561> labelFormatter) {
		super(x, y, width, height, class_2561.method_43473(), value);
		this.onApply = onApply;
		this.labelFormatter = labelFormatter;
		// This call must come after both fields are set, because method_25346 calls
		// labelFormatter; without it the label stays as the text passed to super.
		this.method_25346();
	}

	// Refreshes the label text from the current slider value
	@Override
	protected void method_25346() {
		this.method_25355(this.labelFormatter.apply(this.field_22753));
	}

	// Hands the current slider value to the callback
	@Override
	protected void method_25344() {
		this.onApply.accept(this.field_22753);
	}
}
