package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.CAid;
import com.belreNex.formatter.Property;

/**
 * Fields of the CESCLOCK record: the DSx1 ports used as primary and secondary timing references.
 */
public class ClockProperty extends Property {

	public static final ClockProperty PRIREF = new ClockProperty(new TL1Position(1, "PRIREF"), CAid.class);
	public static final ClockProperty SECREF = new ClockProperty(new TL1Position(1, "SECREF"), CAid.class);

	private ClockProperty(TL1Position responsePos, Class<?> type) {
		super(responsePos, type);
	}
}
