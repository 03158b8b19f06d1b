/* Replacement of the outside TL1 library: a TL1 response (COMPLD or DENY) parsed from its text. */
package com.actelis.formatter;

import java.util.ArrayList;
import java.util.List;

public class TL1Response {
	private final String text;
	private boolean deny;
	private final List<CLine> lines = new ArrayList<CLine>();

	private TL1Response(String text) {
		this.text = text;
	}

	/** Reads the "M ctag COMPLD|DENY" line and the quoted lines. */
	public static TL1Response parse(String text) {
		TL1Response r = new TL1Response(text);
		boolean sawM = false;
		for (String line : text.split("\r?\n")) {
			String t = line.trim();
			if (t.startsWith("M ")) {
				sawM = true;
				r.deny = t.endsWith("DENY");
			} else if (t.startsWith("\"")) {
				r.lines.add(new CLine(t));
			}
		}
		if (!sawM) {
			throw new TL1ParseException(text);
		}
		return r;
	}

	public CLine[] getLines() {
		return lines.toArray(new CLine[0]);
	}

	public boolean isDeny() {
		return deny;
	}

	public String getText() {
		return text;
	}
}
