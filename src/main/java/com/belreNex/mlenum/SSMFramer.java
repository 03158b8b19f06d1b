package com.belreNex.mlenum;

import com.actelis.mlenum.StringEnumeration;

/**
 * The DSx1 framer of the system (DSX1FRAMER keyword of the SYS record).
 */
public enum SSMFramer implements StringEnumeration {
	FRM, UNFRM;

	@Override
	public String getValue() {
		return name();
	}
}
