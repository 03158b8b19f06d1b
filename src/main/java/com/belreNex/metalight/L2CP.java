package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Response;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.L2CPProperty;

import java.util.HashSet;

/**
 * The MAC addresses the NE tunnels as layer 2 control protocol frames (RTRV-L2CP-MAC), each with
 * the ports that tunnel it.
 */
@SuppressWarnings("serial")
public class L2CP extends AgentEntity {

	private HashSet<L2CPMAC> macAddresses = new HashSet<L2CPMAC>();

	public L2CP(MetaLightNE ne) {
		super(ne);
	}

	public HashSet<L2CPMAC> getAllMACAdresses() {
		return macAddresses;
	}

	/** Reads the MAC addresses, and the ports of each. */
	@Override
	public void refresh() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.L2CP, CommandModifier.MAC);
		TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
		HashSet<L2CPMAC> macs = new HashSet<L2CPMAC>();
		for (CLine line : resp.getLines()) {
			L2CPMAC mac = new L2CPMAC(getMetaLightNE(), (String) line.getPropertyValue(L2CPProperty.MAC));
			mac.refreshAllPorts();
			macs.add(mac);
		}
		macAddresses = macs;
	}
}
