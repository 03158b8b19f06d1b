package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Position;
import com.actelis.formatter.TL1Response;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.tl1.TL1Interface;
import com.belreNex.formatter.Property;

import java.io.IOException;

/**
 * Connects the program to its network element: TCP connection, login (ACT-USER), session, and
 * the reconnection after the NE restarts.
 */
public class ConnectionManager {

	/** ACT-USER carries the user as its AID and the password as the first item of block 5. */
	private static final Property PASSWORD = new Property(new TL1Position(5, 0), null, String.class) {};
	/** The login answer's privilege keyword: RW or RO. */
	private static final Property PRIVILEGE = new Property(new TL1Position(1, "PRIV"), String.class) {};

	private static final int RECONNECT_TRIES = 30;
	private static final int RECONNECT_DELAY = 1000;

	private final MetaLightPair pair;
	private final String host;
	private final int port;
	private final String user;
	private final String password;
	private MetaLightNE ne;

	ConnectionManager(MetaLightPair pair, String host, int port, String user, String password) {
		this.pair = pair;
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}

	/**
	 * Connects, logs in, creates the NE and reads it. A login the NE refuses throws
	 * TL1ErrorException.
	 */
	public MetaLightNE connect() throws IOException {
		TL1Interface tl1 = new TL1Interface(host, port);
		ne = new MetaLightNE(pair, tl1, login(tl1), host + ":" + port);
		pair.setCO(ne);
		ne.refreshAll();
		return ne;
	}

	private Session login(TL1Interface tl1) throws IOException {
		tl1.connect();
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ACT, CommandModifier.USER);
		cmd.setAidWithoutChangeModifier(user);
		cmd.setProperty(PASSWORD, password);
		try {
			TL1Response resp = tl1.executeCommand(cmd.createTL1Command());
			return new Session((String) resp.getLines()[0].getPropertyValue(PRIVILEGE));
		} catch (RuntimeException e) {
			// A refused login (TL1ErrorException) or a silent NE: drop the connection.
			tl1.disconnect();
			throw e;
		}
	}

	/**
	 * Called after INIT-SYS: on the TL1 worker, after the tasks already queued, waits for the NE to
	 * drop the connection as it restarts, then reconnects (a bounded number of tries), logs in
	 * again and re-reads the NE. The same MetaLightNE object goes on with the new connection.
	 */
	public void rebootAttached() {
		pair.getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
			@Override
			public void run() {
				reconnect();
			}
		});
	}

	private void reconnect() {
		try {
			TL1Interface old = ne.getInterface();
			for (int i = 0; i < RECONNECT_TRIES && old.isConnected(); i++) {
				Thread.sleep(RECONNECT_DELAY / 10);
			}
			old.disconnect();
			for (int i = 1;; i++) {
				TL1Interface tl1 = new TL1Interface(host, port);
				try {
					ne.reconnected(tl1, login(tl1));
					break;
				} catch (Exception e) {
					if (i == RECONNECT_TRIES) {
						throw e;
					}
					Thread.sleep(RECONNECT_DELAY);
				}
			}
			ne.refreshAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
