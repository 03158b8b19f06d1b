package com.belreNex.mlenum;

/**
 * The side of an HSL: central (STU-C) or remote (STU-R).
 */
public enum Site {
	STU_C, STU_R;

	@Override
	public String toString() {
		return name().replace('_', '-');
	}
}
