/* Replacement of the outside TL1 library: an autonomous message ("A atag REPT <report>") with its quoted lines. */
package com.actelis.formatter;

import java.util.ArrayList;
import java.util.List;

import com.actelis.mlenum.AutonomousReport;

public class TL1Autonomous {
	private String tid;
	private AutonomousReport report;
	private final List<CLine> lines = new ArrayList<CLine>();

	public TL1Autonomous(String text) {
		for (String line : text.split("\r?\n")) {
			String t = line.trim();
			if (t.isEmpty() || t.equals(";")) {
				continue;
			}
			String[] w = t.split("\\s+");
			if (tid == null) {
				tid = w.length > 2 ? w[0] : "";
			} else if (w[0].equals("A") && w.length > 3) {
				for (AutonomousReport r : AutonomousReport.values()) {
					if (r.name().equals(w[3])) {
						report = r;
					}
				}
			} else if (t.startsWith("\"")) {
				lines.add(new CLine(t));
			}
		}
	}

	public AutonomousReport getReport() {
		return report;
	}

	public CLine getLine() {
		return lines.isEmpty() ? null : lines.get(0);
	}

	public CLine[] getLines() {
		return lines.toArray(new CLine[0]);
	}

	public String getTID() {
		return tid;
	}
}
