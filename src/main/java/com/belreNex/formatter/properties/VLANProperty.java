package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.CAid;
import com.belreNex.formatter.Property;

/**
 * Fields of a VLAN record (RTRV-VLAN): "VLAN-<vid>:PORTS=ETH-1&ETH-2".
 */
public class VLANProperty extends Property {

	public static final VLANProperty AID = new VLANProperty(new TL1Position(2, 0), new TL1Position(0, 0), CAid.class);
	/** The member ports, a '&' list of port AIDs. */
	public static final VLANProperty PORTS = new VLANProperty(new TL1Position(6, "PORTS"), new TL1Position(1, "PORTS"), String.class);

	private VLANProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type) {
		super(commandPos, responsePos, type);
	}
}
