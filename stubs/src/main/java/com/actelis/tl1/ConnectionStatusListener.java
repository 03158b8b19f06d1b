/* Replacement of the outside TL1 library: listener of connection status changes. */
package com.actelis.tl1;

import java.util.EventListener;

public interface ConnectionStatusListener extends EventListener {
	void connectionStatusChanged(ConnectionStatusEvent e);
}
