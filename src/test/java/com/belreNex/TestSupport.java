package com.belreNex;

import com.belreNex.metalight.MetaLightNE;
import com.belreNex.metalight.MetaLightPair;
import com.belreNex.metalight.NetworkElement;

import java.awt.Component;
import java.awt.Window;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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

	/**
	 * Waits (up to 5 s) for the dialog the user is to answer: a message dialog when option is null
	 * (it is closed), else a confirmation, answered with option as its button does. Disposes it and
	 * returns its text; any other message or confirmation dialog still showing is stale and disposed.
	 */
	public static String answerDialog(Integer option) throws Exception {
		for (int i = 0; i < 50; i++, Thread.sleep(100)) {
			for (Window w : Window.getWindows()) {
				Component[] c = w instanceof JDialog && w.isShowing() ? ((JDialog) w).getContentPane().getComponents() : new Component[0];
				if (c.length == 0 || !(c[0] instanceof JOptionPane))
					continue;
				JOptionPane pane = (JOptionPane) c[0];
				if ((option == null) == (pane.getOptionType() == JOptionPane.DEFAULT_OPTION)) {
					if (option != null)
						SwingUtilities.invokeAndWait(() -> pane.setValue(option));
					SwingUtilities.invokeAndWait(w::dispose);
					return String.valueOf(pane.getMessage());
				}
				SwingUtilities.invokeAndWait(w::dispose);
			}
		}
		throw new AssertionError("no " + (option == null ? "message" : "confirmation") + " dialog");
	}
}
