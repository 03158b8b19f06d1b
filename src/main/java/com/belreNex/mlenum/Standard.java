package com.belreNex.mlenum;

import com.actelis.mlenum.StringEnumeration;

/**
 * The system's SSM standard (STANDARD keyword of the SYS record).
 */
public enum Standard implements StringEnumeration {
	ANSI, ETSI;

	@Override
	public String getValue() {
		return name();
	}
}
