/* Replacement of the outside TL1 library: a TL1 command ready to send; its text is VERB-MODS:TID:AID:CTAG:<4>:<5>:<6>; */
package com.actelis.formatter;

import java.util.Arrays;

public class TL1Command {
	private final String[] blocks;

	TL1Command(String[] blocks) {
		this.blocks = blocks;
	}

	public void setCtag(String ctag) {
		blocks[3] = ctag;
	}

	@Override
	public String toString() {
		int n = blocks.length;
		while (n > 4 && blocks[n - 1].isEmpty()) {
			n--;
		}
		return String.join(":", Arrays.copyOf(blocks, n)) + ";";
	}
}
