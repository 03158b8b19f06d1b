/* Replacement of the outside TL1 library: the NE did not answer a command in time. */
package com.actelis.tl1;

public class TimeoutException extends RuntimeException {
	public TimeoutException(String message) {
		super(message);
	}
}
