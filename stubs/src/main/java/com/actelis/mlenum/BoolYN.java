/* Replacement of the outside TL1 library: the TL1 Y/N flag. */
package com.actelis.mlenum;

public enum BoolYN implements StringEnumeration {
	YES("Y"),
	NO("N"),
	;

	private final String value;

	BoolYN(String value) {
		this.value = value;
	}

	public static BoolYN valueOf(boolean b) {
		return b ? YES : NO;
	}

	public boolean booleanValue() {
		return this == YES;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
