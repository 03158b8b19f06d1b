/* Replacement of the outside TL1 library: the connection status of an NE changed. */
package com.actelis.tl1;

import java.util.EventObject;

public class ConnectionStatusEvent extends EventObject {

	public ConnectionStatusEvent(Object source) {
		super(source);
	}
}
