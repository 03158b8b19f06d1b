/* Replacement of the outside TL1 library: features an NE may support; the TL1 text is the name with '_' as '-'. */
package com.actelis.version;

public enum SupportItem {
	PWE,
	SYS_STANDARD,
	;

	@Override
	public String toString() {
		return name().replace('_', '-');
	}
}
