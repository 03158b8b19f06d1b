package com.belreNex.pcgui.comp;

import java.awt.Font;

import javax.swing.JLabel;

/** A dialog field label, in bold. */
public class DialogBoldLabel extends JLabel {

    public DialogBoldLabel() {
        setFont(getFont().deriveFont(Font.BOLD));
    }
}
