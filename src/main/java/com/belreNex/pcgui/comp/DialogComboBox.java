package com.belreNex.pcgui.comp;

import javax.swing.JComboBox;

/** A combo box of a dialog. */
public class DialogComboBox extends JComboBox<Object> {

    public DialogComboBox() {
    }

    /** A combo holding the constants of an enumeration. */
    public DialogComboBox(Class<?> enumeration) {
        super(enumeration.getEnumConstants());
    }

    /** Support flag of the row: 0 shows the combo, any other value hides it. */
    public void setSupport(int support) {
        setVisible(support == 0);
    }
}
