package com.belreNex.pcgui.comp;

import java.awt.Font;

import javax.swing.JLabel;

/** A note under the fields of a dialog, in italics. */
public class DialogNoteLabel extends JLabel {

    public DialogNoteLabel() {
        setFont(getFont().deriveFont(Font.ITALIC));
    }
}
