package com.belreNex.pcgui.comp;

import javax.swing.JRadioButton;

/** A radio button for one choice of a dialog. */
public class EnumerationRadioButton extends JRadioButton {
}
