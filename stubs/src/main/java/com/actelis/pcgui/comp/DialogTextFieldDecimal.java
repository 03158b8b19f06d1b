/* Replacement of the outside TL1 library: a text field for a decimal kept as an Integer count of resolution steps. */
package com.actelis.pcgui.comp;

import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DialogTextFieldDecimal extends JTextField {
	private final double resolution;
	private final int decimals;

	/** integerDigits before the point and decimals after it give the field's width. */
	public DialogTextFieldDecimal(int integerDigits, double resolution, int decimals) {
		super(integerDigits + decimals + 1);
		this.resolution = resolution;
		this.decimals = decimals;
		setDocument(new PlainDocument() {
			/** Takes only input that leaves digits with at most one point and decimals digits after it. */
			@Override
			public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
				if (str != null && new StringBuilder(getText(0, getLength())).insert(offs, str).toString()
						.matches("[0-9]*(\\.[0-9]{0," + decimals + "})?"))
					super.insertString(offs, str, a);
			}
		});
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
