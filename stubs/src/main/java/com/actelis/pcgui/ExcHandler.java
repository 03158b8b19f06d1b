/* Replacement of the outside TL1 library: shows a TL1 error to the user without blocking the caller. */
package com.actelis.pcgui;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.actelis.tl1.TL1ErrorException;

public class ExcHandler {
	public void exceptionParser(TL1ErrorException e) {
		final String text = e.getTL1Error().getDescription();
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(text);
			return;
		}
		SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, text, "TL1 error", JOptionPane.ERROR_MESSAGE));
	}
}
