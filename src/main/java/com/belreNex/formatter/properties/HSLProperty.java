/*
 * Gives the positions and types of the HSL fields that COHSL reads from an RTRV-HSL line: the AID
 * first in block 0, then the DMT, DMTTEMPLATE, SITE and PST keywords of block 1.
 */
package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.belreNex.formatter.Property;
import com.belreNex.mlenum.PrimaryState;
import com.belreNex.mlenum.Site;

/**
 * Fields of an HSL record (RTRV-HSL), all read-only here.
 */
public class HSLProperty extends Property {

	public static final HSLProperty AID = new HSLProperty(new TL1Position(0, 0), CAid.class);
	public static final HSLProperty DMT = new HSLProperty(new TL1Position(1, "DMT"), BoolYN.class);
	public static final HSLProperty DMTTEMPLATE = new HSLProperty(new TL1Position(1, "DMTTEMPLATE"), String.class);
	public static final HSLProperty SITE = new HSLProperty(new TL1Position(1, "SITE"), Site.class);
	/** Primary state, e.g. IS (in service) or OOS. */
	public static final HSLProperty PST = new HSLProperty(new TL1Position(1, "PST"), PrimaryState.class);

	/**
	 * Takes only a response position, so no field here has a command position.
	 */
	private HSLProperty(TL1Position responsePos, Class<?> type) {
		super(responsePos, type);
	}
}
