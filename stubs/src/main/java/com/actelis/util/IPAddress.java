/* Replacement of the outside TL1 library: a dotted IPv4 address. */
package com.actelis.util;

public class IPAddress {
	private final String text;

	/** Throws IllegalArgumentException unless the text is a dotted IPv4 address. */
	public IPAddress(String text) {
		if (!text.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
			throw new IllegalArgumentException("Not an IPv4 address: " + text);
		}
		for (String part : text.split("\\.")) {
			if (Integer.parseInt(part) > 255) {
				throw new IllegalArgumentException("Not an IPv4 address: " + text);
			}
		}
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
