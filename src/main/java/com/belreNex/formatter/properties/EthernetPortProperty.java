/*
 * Describes the Ethernet port fields by TL1 position and type. The AID has fixed positions. The
 * other fields go through the (Integer, String, Class) constructor. It always reads a keyword from
 * response block 1, and it places that keyword in a command block only when a block number is
 * given.
 */
package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.belreNex.formatter.Property;
import com.belreNex.metalight.logic.EthernetPortStatus;
import com.belreNex.mlenum.SSMQLevel;

/**
 * Fields of an Ethernet port record (RTRV-ETH / ED-ETH). A null command position marks a
 * read-only field.
 */
public class EthernetPortProperty extends Property {

	public static final EthernetPortProperty AID = new EthernetPortProperty(new TL1Position(2, 0), new TL1Position(0, 0), CAid.class);
	public static final EthernetPortProperty SSMQL = new EthernetPortProperty(6, "SSMQL", SSMQLevel.class);
	public static final EthernetPortProperty ALLOWSSMOUT = new EthernetPortProperty(6, "ALLOWSSMOUT", BoolYN.class);
	/** FULL or HALF. */
	public static final EthernetPortProperty DUPLEX = new EthernetPortProperty(null, "DUPLEX", String.class);
	public static final EthernetPortProperty SYNCE = new EthernetPortProperty(null, "SYNCE", BoolYN.class);
	public static final EthernetPortProperty MIRROR = new EthernetPortProperty(null, "MIRROR", EthernetPortStatus.class);

	/**
	 * (6, "SSMQL", ...) yields command (6, "SSMQL") and response (1, "SSMQL"); (null, "DUPLEX",
	 * ...) yields no command position.
	 */
	private EthernetPortProperty(Integer commandBlock, String name, Class<?> type) {
		this(commandBlock == null ? null : new TL1Position(commandBlock, name), new TL1Position(1, name), type);
	}

	private EthernetPortProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type) {
		super(commandPos, responsePos, type);
	}
}
