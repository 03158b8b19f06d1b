/*
 * Represents one VLAN record. Both of its commands name this VLAN's AID, so RTRV-VLAN and ED-VLAN
 * act on that record alone. The only field read from a line is the '&' port list, which
 * getAllPorts splits into CAids, while the VID comes from the AID text.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IVLAN;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.VLANProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * One VLAN of the NE: AID "VLAN-<vid>" and its member ports.
 */
@SuppressWarnings("serial")
public class VLAN extends ConfigurableAgentEntity implements IVLAN {

	/**
	 * Shared by every VLAN. Only PORTS is mapped, as the AID is set through the constructor.
	 */
	private static Map<Property, String> prop;

	/** '&' list of port AIDs, as the NE gives it. */
	private String ports;

	public VLAN(AgentEntity parent, CAid aid, MetaLightNE ne) {
		super(parent, aid, ne);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ED, CommandModifier.VLAN);
		cmd.setProperty(VLANProperty.AID, getAid());
		return cmd;
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.VLAN);
		cmd.setProperty(VLANProperty.AID, getAid());
		return cmd;
	}

	@Override
	public Map<Property, String> getProperties() {
		if (prop == null) {
			prop = new HashMap<Property, String>();
			prop.put(VLANProperty.PORTS, "ports");
		}
		return prop;
	}

	@Override
	public Integer getVID() {
		// Takes the digits after the last '-', so "VLAN-10" gives 10.
		return VLANSet.toVID(getAidStr());
	}

	/**
	 * The member ports, or null when the NE gave no PORTS.
	 */
	@Override
	public CAid[] getAllPorts() {
		if (ports == null)
			return null;
		// A list "A&B" gives an array of two CAids, in the order the NE gave them.
		String[] aids = ports.split("&");
		CAid[] ret = new CAid[aids.length];
		for (int i = 0; i < aids.length; i++)
			ret[i] = new CAid(aids[i]);
		return ret;
	}
}
