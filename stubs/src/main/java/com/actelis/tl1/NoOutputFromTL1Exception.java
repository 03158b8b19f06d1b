/* Replacement of the outside TL1 library: the connection closed before the NE answered. */
package com.actelis.tl1;

public class NoOutputFromTL1Exception extends RuntimeException {
	public NoOutputFromTL1Exception(String message) {
		super(message);
	}
}
