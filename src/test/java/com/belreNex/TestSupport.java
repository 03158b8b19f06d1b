package com.belreNex;

import com.belreNex.metalight.MetaLightNE;
import com.belreNex.metalight.MetaLightPair;
import com.belreNex.metalight.NetworkElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import standin.NEStandIn;

/**
 * Starts the NE stand-in in-process and connects to it as the program's start does.
 */
public class TestSupport {

	/**
	 * Starts a stand-in on a free port with the given seed lines.
	 */
	public static NEStandIn startStandIn(String... seedLines) {
		NEStandIn standIn = new NEStandIn(0, Arrays.asList(seedLines));
		try {
			standIn.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return standIn;
	}

	/**
	 * Connects, logs in and reads the NE (NetworkElement + ConnectionManager.connect()).
	 */
	public static MetaLightNE connect(NEStandIn standIn, String user, String password) {
		try {
			return new NetworkElement(new MetaLightPair(), "127.0.0.1", standIn.getPort(), user, password).getConnectionManager().connect();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Waits until the NE's own DBCHG re-reads of a change are done: they arrive shortly after the
	 * change and run on the NE's TL1 worker.
	 */
	public static void settle(MetaLightNE ne) throws InterruptedException {
		Thread.sleep(300);
		ne.getPair().getNetworkElement().getTL1Worker().invokeAndWait(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
}
