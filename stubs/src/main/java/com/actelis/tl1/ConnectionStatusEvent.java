/* Replacement of the outside TL1 library: the connection status of an NE changed. */
package com.actelis.tl1;

import java.util.EventObject;

import com.actelis.mlenum.NEConnectionStatus;

public class ConnectionStatusEvent extends EventObject {
	private final NEConnectionStatus status;

	public ConnectionStatusEvent(Object source, NEConnectionStatus status) {
		super(source);
		this.status = status;
	}

	public NEConnectionStatus getStatus() {
		return status;
	}
}
