/*
 * Names the three fields read from each RTRV-ALM-ALL response line: the alarmed entity's AID, then
 * the NTFCNCDE and CONDTYPE keywords of block 1, all typed as String.
 */
package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.belreNex.formatter.Property;

/**
 * Fields of an alarm line of RTRV-ALM-ALL.
 */
public class AlarmProperty extends Property {

	public static final AlarmProperty AID = new AlarmProperty(new TL1Position(0, 0));
	/** Severity: CR, MJ, MN. */
	public static final AlarmProperty NTFCNCDE = new AlarmProperty(new TL1Position(1, "NTFCNCDE"));
	public static final AlarmProperty CONDTYPE = new AlarmProperty(new TL1Position(1, "CONDTYPE"));

	/**
	 * Passes only a response position, so none of these fields has a command position.
	 */
	private AlarmProperty(TL1Position responsePos) {
		super(responsePos, String.class);
	}
}
