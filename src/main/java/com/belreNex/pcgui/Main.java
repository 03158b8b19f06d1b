package com.belreNex.pcgui;

import com.actelis.tl1.TL1ErrorException;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.metalight.MetaLightPair;
import com.belreNex.metalight.NetworkElement;

import java.io.IOException;

import javax.swing.SwingUtilities;

/**
 * The program's start. Arguments: host port user password. Connects to the NE, logs in, reads it
 * and opens the main window; a login the NE refuses ends the program with the NE's refusal.
 */
public class Main {

	public static void main(String[] args) throws IOException {
		NetworkElement element = new NetworkElement(new MetaLightPair(), args[0], Integer.parseInt(args[1]), args[2], args[3]);
		final MetaLightNE ne;
		try {
			ne = element.getConnectionManager().connect();
		} catch (TL1ErrorException e) {
			System.err.println(e.getTL1Error().getDescription());
			System.exit(1);
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				new MainFrame(ne).setVisible(true);
			}
		});
	}
}
