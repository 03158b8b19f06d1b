package com.belreNex.util.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** A field text of digits only, at most maxLength of them; other input is refused. */
public class IntegerDocument extends PlainDocument {

    private final int maxLength;

    public IntegerDocument(int maxLength) {
        this.maxLength = maxLength;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && str.matches("[0-9]*") && getLength() + str.length() <= maxLength)
            super.insertString(offs, str, a);
    }
}
