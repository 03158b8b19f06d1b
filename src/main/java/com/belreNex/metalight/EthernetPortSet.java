/*
 * Keeps the NE's Ethernet ports read with RTRV-ETH. createEntity turns each response line into an
 * EthernetPort filled from that line, and the line's AID, unchanged, is the key that
 * getIEthernetPort looks up.
 */
package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IAgentEntity;
import com.actelis.metalight.IEthernetPort;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.EthernetPortProperty;

/**
 * The NE's Ethernet ports (RTRV-ETH), keyed by AID.
 */
@SuppressWarnings("serial")
public class EthernetPortSet extends AbstractAgentSet {

	public EthernetPortSet(MetaLightNE ne) {
		super(ne);
	}

	public IEthernetPort getIEthernetPort(CAid aid) {
		// The cast holds for any entry built here, since createEntity only makes EthernetPort
		// objects.
		return (IEthernetPort) getEntity(aid);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.ETH);
	}

	@Override
	protected IAgentEntity createEntity(CLine line) {
		EthernetPort port = new EthernetPort(this, (CAid) getAidFromLine(line), getMetaLightNE());
		// Fills the port's fields from the line through the port's own property map, before the
		// port is marked enabled.
		line.applyProperties(port, port.getProperties());
		port.updateEnabledState(true);
		return port;
	}

	@Override
	protected IAgentEntity createEntity(CLine line, boolean needAutoGenerate) {
		// needAutoGenerate plays no part; every line is built the same way.
		return createEntity(line);
	}

	@Override
	protected Object getAidFromLine(CLine line) {
		return line.getPropertyValue(EthernetPortProperty.AID);
	}

	@Override
	protected CAid getAid(String aid_str) {
		return new CAid(aid_str);
	}

	@Override
	protected CommandModifier getCommandModifier() {
		return CommandModifier.ETH;
	}

	@Override
	protected Object getAidStr(Object aidKey) {
		// The AID itself is the key, unlike VLANSet, which keys by VID.
		return aidKey;
	}
}
