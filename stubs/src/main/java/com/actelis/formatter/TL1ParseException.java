/* Replacement of the outside TL1 library: a TL1 text that cannot be read; carries the text. */
package com.actelis.formatter;

public class TL1ParseException extends RuntimeException {
	private final String tl1Data;

	public TL1ParseException(String tl1Data) {
		super("Cannot parse TL1 text: " + tl1Data);
		this.tl1Data = tl1Data;
	}

	public String getTL1Data() {
		return tl1Data;
	}
}
