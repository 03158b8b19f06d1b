package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.CAid;
import com.belreNex.formatter.Property;

/**
 * Fields of the CFM records: maintenance domains (RTRV-CFM-DOMAIN) and maintenance associations
 * (RTRV-CFM-MA: "<ma aid>:VLANS=10&11").
 */
public class CFMProperty extends Property {

	public static final CFMProperty AID = new CFMProperty(new TL1Position(2, 0), new TL1Position(0, 0), CAid.class);
	/** The VLANs of an MA, a '&' list of VIDs. */
	public static final CFMProperty VLANS = new CFMProperty(null, new TL1Position(1, "VLANS"), String.class);

	private CFMProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type) {
		super(commandPos, responsePos, type);
	}
}
