/* Replacement of the outside TL1 library: a command the NE refused (DENY). */
package com.actelis.tl1;

import com.actelis.formatter.TL1Response;

public class TL1ErrorException extends RuntimeException {
	private final TL1Response response;
	private final TL1Error error;

	public TL1ErrorException(TL1Response resp) {
		this(resp, new TL1Error(resp));
	}

	private TL1ErrorException(TL1Response resp, TL1Error error) {
		super(error.getDescription());
		this.response = resp;
		this.error = error;
	}

	public TL1Error getTL1Error() {
		return error;
	}

	public TL1Response getResponse() {
		return response;
	}
}
