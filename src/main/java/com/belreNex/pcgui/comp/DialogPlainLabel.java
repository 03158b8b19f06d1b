package com.belreNex.pcgui.comp;

import java.awt.Font;

import javax.swing.JLabel;

/** A dialog label in plain text (ranges, secondary labels). */
public class DialogPlainLabel extends JLabel {

    public DialogPlainLabel() {
        setFont(getFont().deriveFont(Font.PLAIN));
    }

    /** Support flag of the row: 0 shows the label, any other value hides it. */
    public void setSupport(int support) {
        setVisible(support == 0);
    }
}
