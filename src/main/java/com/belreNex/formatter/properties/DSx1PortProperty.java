/*
 * Declares where each DSx1 port field sits and what type it is read as. The AID has only a
 * response position, the first field of block 0. The other fields are keywords that keyword()
 * places under one name in command block 6 and response block 1, typed as BoolYN flags, SSMQLevel,
 * strings or an Integer PWECID.
 */
package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.belreNex.formatter.Property;
import com.belreNex.mlenum.SSMQLevel;

/**
 * Fields of a DSx1 port record (RTRV-DSX1 / ED-DSX1, AID DSX1-ces-port).
 */
public class DSx1PortProperty extends Property {

	/**
	 * A null command position is passed, so the port AID is only read from a response line.
	 */
	public static final DSx1PortProperty AID = new DSx1PortProperty(null, new TL1Position(0, 0), CAid.class);
	public static final DSx1PortProperty ENABLED = keyword("ENABLED", BoolYN.class);
	public static final DSx1PortProperty LBO = keyword("LBO", String.class);
	public static final DSx1PortProperty FMT = keyword("FMT", String.class);
	public static final DSx1PortProperty LINECODE = keyword("LINECODE", String.class);
	public static final DSx1PortProperty LINEMODE = keyword("LINEMODE", String.class);
	public static final DSx1PortProperty LBOSHORT = keyword("LBOSHORT", String.class);
	/** TL1 channel list, e.g. 1&&-24 or 1&3&5. */
	public static final DSx1PortProperty CHANNELS = keyword("CHANNELS", String.class);
	public static final DSx1PortProperty CLOCKONLY = keyword("CLOCKONLY", BoolYN.class);
	public static final DSx1PortProperty SSMQL = keyword("SSMQL", SSMQLevel.class);
	public static final DSx1PortProperty PWECID = keyword("PWECID", Integer.class);

	/**
	 * keyword("LBO", String.class) yields command position (6, "LBO") and response position (1,
	 * "LBO").
	 */
	private static DSx1PortProperty keyword(String name, Class<?> type) {
		return new DSx1PortProperty(new TL1Position(6, name), new TL1Position(1, name), type);
	}

	private DSx1PortProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type) {
		super(commandPos, responsePos, type);
	}
}
