/*
 * Gives the NE's CLOCK record the two commands the configurable-entity machinery needs: refresh()
 * sends RTRV-CLOCK and updateAgent() sends ED-CLOCK. Because the property map is empty, no
 * response keyword reaches a field and no buffered value becomes a command property.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;

import java.util.HashMap;
import java.util.Map;

/**
 * The NE's system clock (the CLOCK record). The program reads none of its fields.
 */
@SuppressWarnings("serial")
public class Clock extends ConfigurableAgentEntity {
	/**
	 * Private and never filled in this class, so it stays empty and is shared by every Clock.
	 */
	private static final Map<Property, String> prop = new HashMap<Property, String>();

	public Clock(MetaLightNE ne) {
		// The parent is ignored by the two-argument base constructor, and no AID is given, so
		// neither command carries one.
		super(null, ne);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.CLOCK);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		return new MetaLightCommand(CommandVerb.ED, CommandModifier.CLOCK);
	}

	@Override
	public Map<Property, String> getProperties() {
		return prop;
	}
}
