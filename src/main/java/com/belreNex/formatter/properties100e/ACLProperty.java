/*
 * Each ACL field has both a command and a response position. HOST_IPADDR uses the first field of
 * command block 2 and of response block 0. The keywords share one name between command block 6 and
 * response block 1. ACLHost maps the three host fields to its own fields.
 */
package com.belreNex.formatter.properties100e;

import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.BoolYN;
import com.belreNex.formatter.Property;

/**
 * Fields of the ACL record and of its host records (AID = the host's IP address).
 */
public class ACLProperty extends Property {

	public static final ACLProperty ENABLED = new ACLProperty(new TL1Position(6, "ENABLED"), new TL1Position(1, "ENABLED"), BoolYN.class);
	public static final ACLProperty HOST_IPADDR = new ACLProperty(new TL1Position(2, 0), new TL1Position(0, 0), String.class);
	public static final ACLProperty MASK = new ACLProperty(new TL1Position(6, "MASK"), new TL1Position(1, "MASK"), String.class);
	public static final ACLProperty PROTOCOLS = new ACLProperty(new TL1Position(6, "PROTOCOLS"), new TL1Position(1, "PROTOCOLS"), String.class);

	private ACLProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type) {
		super(commandPos, responsePos, type);
	}
}
