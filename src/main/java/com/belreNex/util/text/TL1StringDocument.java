package com.belreNex.util.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A field text that TL1 can carry: printable ASCII without the quote, backslash and semicolon,
 * at most maxLength characters; other input is refused.
 */
public class TL1StringDocument extends PlainDocument {

    private final int maxLength;

    public TL1StringDocument(int maxLength) {
        this.maxLength = maxLength;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && str.matches("[\\x20-\\x7E&&[^\"\\\\;]]*") && getLength() + str.length() <= maxLength)
            super.insertString(offs, str, a);
    }
}
