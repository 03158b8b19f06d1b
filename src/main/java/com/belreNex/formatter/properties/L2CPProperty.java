package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.belreNex.formatter.Property;

/**
 * Fields of the L2CP tables: a tunnelled MAC address (RTRV-L2CP-MAC: "<mac>") and a port that
 * tunnels it (RTRV-L2CP-PORT: "<port aid>:MAC=<mac>,VID=<vid>").
 */
public class L2CPProperty extends Property {

	public static final L2CPProperty MAC = new L2CPProperty(new TL1Position(0, 0), String.class);
	public static final L2CPProperty PORT_MAC = new L2CPProperty(new TL1Position(1, "MAC"), String.class);
	public static final L2CPProperty VID = new L2CPProperty(new TL1Position(1, "VID"), Integer.class);

	private L2CPProperty(TL1Position responsePos, Class<?> type) {
		super(responsePos, type);
	}
}
