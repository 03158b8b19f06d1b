/* Replacement of the outside TL1 library: an autonomous message ("A atag REPT <report>") with its first quoted line. */
package com.actelis.formatter;

import com.actelis.mlenum.AutonomousReport;

public class TL1Autonomous {
	private AutonomousReport report;
	private CLine line;

	public TL1Autonomous(String text) {
		for (String l : text.split("\r?\n")) {
			String t = l.trim();
			String[] w = t.split("\\s+");
			if (w[0].equals("A") && w.length > 3) {
				for (AutonomousReport r : AutonomousReport.values()) {
					if (r.name().equals(w[3])) {
						report = r;
					}
				}
			} else if (line == null && t.startsWith("\"")) {
				line = new CLine(t);
			}
		}
	}

	public AutonomousReport getReport() {
		return report;
	}

	public CLine getLine() {
		return line;
	}
}
