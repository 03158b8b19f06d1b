package com.belreNex.util;

/**
 * Thrown when the program finds itself in a state its own code should never reach.
 */
@SuppressWarnings("serial")
public class InternalSoftwareException extends RuntimeException {

	public InternalSoftwareException(String message) {
		super(message);
	}
}
