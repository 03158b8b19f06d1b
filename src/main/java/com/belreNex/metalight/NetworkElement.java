package com.belreNex.metalight;

import com.actelis.tl1.TL1Worker;

/**
 * A network element the program manages: its address, its connection manager and the TL1 worker,
 * the one background thread that runs the NE's TL1 work.
 */
public class NetworkElement {

	private final TL1Worker tl1Worker;
	private final ConnectionManager connectionManager;

	public NetworkElement(MetaLightPair pair, String host, int port, String user, String password) {
		tl1Worker = new TL1Worker("TL1 worker " + host + ":" + port);
		connectionManager = new ConnectionManager(pair, host, port, user, password);
		pair.setNetworkElement(this);
	}

	public TL1Worker getTL1Worker() {
		return tl1Worker;
	}

	public ConnectionManager getConnectionManager() {
		return connectionManager;
	}
}
