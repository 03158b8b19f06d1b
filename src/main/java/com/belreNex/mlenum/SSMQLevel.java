/*
 * Lists the SSM quality levels, with getValue() giving each constant's name; two helpers return
 * the ANSI levels and the ETSI levels as separate arrays.
 */
package com.belreNex.mlenum;

import com.actelis.mlenum.ObjectEnumerationType;

/**
 * SSM quality levels: the ANSI levels first, then the ETSI ones.
 */
public enum SSMQLevel implements ObjectEnumerationType {
	PRS, STU, ST2, TNC, ST3E, ST3, SMC, DUS,
	PRC, SSUA, SSUB, SEC, DNU;

	@Override
	public Object getValue() {
		return name();
	}

	/**
	 * Builds a new array on every call, so a caller may change it without affecting other callers.
	 */
	public static ObjectEnumerationType[] getSSMQLevelANSIStandard() {
		return new ObjectEnumerationType[] {PRS, STU, ST2, TNC, ST3E, ST3, SMC, DUS};
	}

	public static ObjectEnumerationType[] getSSMQLevelETSIStandard() {
		return new ObjectEnumerationType[] {PRC, SSUA, SSUB, SEC, DNU};
	}
}
