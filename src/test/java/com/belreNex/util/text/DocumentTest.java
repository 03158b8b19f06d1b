/*
 * Types strings into the field documents one insert at a time and checks that only allowed input
 * is kept.
 */
package com.belreNex.util.text;

import static org.junit.Assert.assertEquals;

import javax.swing.text.Document;

import org.junit.Test;

/** The field documents refuse what the field may not hold. */
public class DocumentTest {

    /**
     * Inserts each input at the current end, as typing would, and returns all the text the
     * document kept.
     */
    private static String type(Document doc, String... inputs) throws Exception {
        for (String input : inputs)
            doc.insertString(doc.getLength(), input, null);
        return doc.getText(0, doc.getLength());
    }

    @Test
    public void documentsRefuseBadInput() throws Exception {
        // With a limit of 3, "12" and "3" are kept; "a" and "-" are dropped and "4" finds no room.
        assertEquals("123", type(new IntegerDocument(3), "12", "a", "-", "3", "4"));
        assertEquals("http://h:80/a b", type(new TL1StringDocument(15), "http://h:80/a b", "x", "\"", "\\", ";"));
        // An insert that holds any refused character is dropped whole, so "\"q\"" adds no q and
        // "b;" adds no b; "é" is refused too.
        assertEquals("ab", type(new TL1StringDocument(64), "a", "\"q\"", "b;", "\u00e9", "b"));
    }
}
