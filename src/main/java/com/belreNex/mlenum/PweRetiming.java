package com.belreNex.mlenum;

import com.actelis.mlenum.StringEnumeration;

/**
 * Pseudo-wire clock recovery modes; the TL1 text writes '_' as '-'.
 */
public enum PweRetiming implements StringEnumeration {
	DIFF_ENH, ADAPTIVE;

	@Override
	public String getValue() {
		return name().replace('_', '-');
	}

	@Override
	public String toString() {
		return getValue();
	}
}
