/* Replacement of the outside TL1 library: TL1 error codes. */
package com.actelis.mlenum;

public enum ErrorCode {
	SNVS,
	STNA,
	IIAC,
	IENE,
	PICC,
	SROF,
	;

	/** The code named by the text; an unknown code gives SROF. */
	public static ErrorCode fromText(String text) {
		for (ErrorCode c : values()) {
			if (c.name().equalsIgnoreCase(text)) {
				return c;
			}
		}
		return SROF;
	}
}
