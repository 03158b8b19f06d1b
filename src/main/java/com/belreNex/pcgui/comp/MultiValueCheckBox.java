package com.belreNex.pcgui.comp;

import javax.swing.JCheckBox;

/** A check box of a dialog. */
public class MultiValueCheckBox extends JCheckBox {

    public MultiValueCheckBox(boolean selected) {
        super("", selected);
    }
}
