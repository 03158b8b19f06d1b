/*
 * Represents one maintenance association and turns its VLANS text into VIDs. Its refresh and
 * update commands are RTRV-CFM-MA and ED-CFM-MA, with the AID placed through CFMProperty.AID. The
 * property map names the vlans field so that a response line can fill it, as CFMMASet does when it
 * creates the entity.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.ICFMMA;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.CFMProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * One CFM maintenance association (RTRV-CFM-MA) and the VLANs it monitors.
 */
@SuppressWarnings("serial")
public class CFMMA extends ConfigurableAgentEntity implements ICFMMA {

	private static Map<Property, String> prop;

	/** '&' list of VIDs, as the NE gives it. */
	private String vlans;

	public CFMMA(AgentEntity parent, CAid aid, MetaLightNE ne) {
		super(parent, aid, ne);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ED, CommandModifier.CFM, CommandModifier.MA);
		cmd.setProperty(CFMProperty.AID, getAid());
		return cmd;
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.CFM, CommandModifier.MA);
		cmd.setProperty(CFMProperty.AID, getAid());
		return cmd;
	}

	@Override
	public Map<Property, String> getProperties() {
		// Built on the first call and shared by all MAs.
		if (prop == null) {
			prop = new HashMap<Property, String>();
			prop.put(CFMProperty.VLANS, "vlans");
		}
		return prop;
	}

	/**
	 * The VIDs of the MA, or null when the NE gave no VLANS.
	 */
	@Override
	public Integer[] getCFMMaVlansListArray() {
		if (vlans == null)
			return null;
		// "10&11" splits into "10" and "11" and returns {10, 11}; a piece that is not a decimal
		// integer makes Integer.valueOf throw NumberFormatException.
		String[] vids = vlans.split("&");
		Integer[] ret = new Integer[vids.length];
		for (int i = 0; i < vids.length; i++)
			ret[i] = Integer.valueOf(vids[i]);
		return ret;
	}
}
