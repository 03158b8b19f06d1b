package com.belreNex.pcgui.comp;

import javax.swing.JTextField;

/** A text field of a dialog. */
public class DialogTextField extends JTextField {
}
