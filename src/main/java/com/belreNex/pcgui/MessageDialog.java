package com.belreNex.pcgui;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Error messages for the user. The dialog is shown on the event dispatch thread and the caller
 * goes on at once, so a TL1 worker that reports an error is never held up.
 */
public class MessageDialog {

    /** Shows a modal error dialog. */
    public static void showErrorDialog(String message) {
        showErrorDialog(message, true);
    }

    /**
     * Shows an error dialog; modal: whether it blocks input to the other windows until closed.
     */
    public static void showErrorDialog(final String message, final boolean modal) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JDialog dialog = new JOptionPane(message, JOptionPane.ERROR_MESSAGE)
                        .createDialog(GlobalResources.getLocalString("MessageDialog.Title.Error"));
                dialog.setModal(modal);
                dialog.setVisible(true);
            }
        });
    }
}
