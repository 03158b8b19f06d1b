package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Response;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.L2CPProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One tunnelled MAC address and the ports that tunnel it (the L2CP-PORT records naming it).
 */
public class L2CPMAC {

	private final MetaLightNE ne;
	private final String mac;
	private L2CPPort[] ports;

	public L2CPMAC(MetaLightNE ne, String mac) {
		this.ne = ne;
		this.mac = mac;
	}

	/** The ports read by the last refreshAllPorts, or null before it. */
	public L2CPPort[] getPorts() {
		return ports;
	}

	/** Reads the ports that tunnel this MAC address (RTRV-L2CP-PORT). */
	public void refreshAllPorts() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.L2CP, CommandModifier.PORT);
		TL1Response resp = ne.getInterface().executeCommand(cmd.createTL1Command());
		List<L2CPPort> list = new ArrayList<L2CPPort>();
		for (CLine line : resp.getLines()) {
			if (mac.equalsIgnoreCase((String) line.getPropertyValue(L2CPProperty.PORT_MAC)))
				list.add(new L2CPPort((Integer) line.getPropertyValue(L2CPProperty.VID)));
		}
		ports = list.toArray(new L2CPPort[list.size()]);
	}
}
