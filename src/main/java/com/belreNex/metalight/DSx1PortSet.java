package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IAgentEntity;
import com.actelis.metalight.IDSx1Port;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.DSx1PortProperty;

/**
 * The NE's DSx1 ports (RTRV-DSX1), keyed by AID DSX1-ces-port, both numbered from 1.
 */
@SuppressWarnings("serial")
public class DSx1PortSet extends AbstractAgentSet {

	public DSx1PortSet(MetaLightNE ne) {
		super(ne);
	}

	/**
	 * The number of CES groups: the highest group number among the ports.
	 */
	public int getCESPortCount() {
		return maxIndex(1);
	}

	/**
	 * The number of DSx1 ports in a CES group: the highest port number among the ports.
	 */
	public int getDSx1PortCount() {
		return maxIndex(2);
	}

	private int maxIndex(int part) {
		int max = 0;
		for (IAgentEntity port : getEntities()) {
			max = Math.max(max, Integer.parseInt(port.getAid().toString().split("-")[part]));
		}
		return max;
	}

	public IDSx1Port getIDSx1Port(int ces, int port) {
		return (DSx1Port) getEntity(new CAid("DSX1-" + ces + "-" + port));
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.DSX1);
	}

	@Override
	protected IAgentEntity createEntity(CLine line) {
		DSx1Port port = new DSx1Port(getMetaLightNE(), (CAid) getAidFromLine(line));
		line.applyProperties(port, port.getProperties());
		port.updateEnabledState(true);
		return port;
	}

	@Override
	protected IAgentEntity createEntity(CLine line, boolean needAutoGenerate) {
		return createEntity(line);
	}

	@Override
	protected Object getAidFromLine(CLine line) {
		return line.getPropertyValue(DSx1PortProperty.AID);
	}

	@Override
	protected CAid getAid(String aid) {
		return new CAid(aid);
	}

	@Override
	protected CommandModifier getCommandModifier() {
		return CommandModifier.DSX1;
	}

	@Override
	protected Object getAidStr(Object aidKey) {
		return aidKey;
	}
}
