/* Replacement of the outside TL1 library: a TL1 AID; equal when the texts are equal ignoring case. */
package com.actelis.mlenum;

public class CAid {
	private final String text;

	public CAid(String text) {
		this.text = text;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CAid && text.equalsIgnoreCase(((CAid) o).text);
	}

	@Override
	public int hashCode() {
		return text.toUpperCase().hashCode();
	}

	@Override
	public String toString() {
		return text;
	}
}
