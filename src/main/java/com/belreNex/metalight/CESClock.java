package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.ClockProperty;
import com.belreNex.mlenum.DSx1TimingReference;

import java.util.HashMap;
import java.util.Map;

/**
 * The CES clock (the CESCLOCK record): the DSx1 ports used as primary and secondary timing
 * references.
 */
@SuppressWarnings("serial")
public class CESClock extends ConfigurableAgentEntity {
	private static Map<Property, String> prop;

	private CAid priRef;
	private CAid secRef;

	public CESClock(MetaLightNE ne) {
		super(null, ne);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.CESCLOCK);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		return new MetaLightCommand(CommandVerb.ED, CommandModifier.CESCLOCK);
	}

	@Override
	public Map<Property, String> getProperties() {
		if (prop == null) {
			Map<Property, String> map = new HashMap<Property, String>();
			map.put(ClockProperty.PRIREF, "priRef");
			map.put(ClockProperty.SECREF, "secRef");
			prop = map;
		}
		return prop;
	}

	/**
	 * PRI or SEC when the port is the primary or secondary reference, else null.
	 */
	public DSx1TimingReference getReferenceType(CAid port) {
		if (port.equals(priRef)) {
			return DSx1TimingReference.PRI;
		}
		if (port.equals(secRef)) {
			return DSx1TimingReference.SEC;
		}
		return null;
	}
}
