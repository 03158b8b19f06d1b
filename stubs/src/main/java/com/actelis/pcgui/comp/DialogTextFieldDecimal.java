/* Replacement of the outside TL1 library: a text field for a decimal kept as an Integer count of resolution steps. */
package com.actelis.pcgui.comp;

import java.util.Locale;

import javax.swing.JTextField;

public class DialogTextFieldDecimal extends JTextField {
	private final double resolution;
	private final int decimals;

	/** integerDigits before the point and decimals after it give the field's width. */
	public DialogTextFieldDecimal(int integerDigits, double resolution, int decimals) {
		super(integerDigits + decimals + 1);
		this.resolution = resolution;
		this.decimals = decimals;
	}

	/** The text in steps of the resolution ("12.5" with 0.1 gives 125); empty or bad text gives null. */
	public Integer getValue() {
		try {
			return (int) Math.round(Double.parseDouble(getText().trim()) / resolution);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setValue(Integer value) {
		setText(value == null ? "" : String.format(Locale.ROOT, "%." + decimals + "f", value * resolution));
	}
}
