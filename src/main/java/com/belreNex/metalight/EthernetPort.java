/*
 * Represents one Ethernet port. refresh() sends RTRV-ETH and updateAgent() sends ED-ETH; both
 * carry the port AID as the AID property. The five-entry property map moves response keywords into
 * the fields. Only the SSM quality level and the SSM-out flag have setters, which buffer under
 * their field names until updateAgent. Duplex, SyncE and mirror have no setters and are read
 * through the query methods.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IEthernetPort;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.EthernetPortProperty;
import com.belreNex.metalight.logic.EthernetPortStatus;
import com.belreNex.mlenum.SSMQLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * One Ethernet port of the NE (RTRV-ETH): its SSM settings, duplex, SyncE and mirror role.
 */
@SuppressWarnings("serial")
public class EthernetPort extends AlarmedAgentEntity implements IEthernetPort {

	private static Map<Property, String> prop;

	private SSMQLevel ssmql;
	private BoolYN allowssmout;
	private String duplex;
	private BoolYN synce;
	private EthernetPortStatus mirror;

	public EthernetPort(AgentEntity parent, CAid aid, MetaLightNE ne) {
		super(parent, aid, ne);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ED, CommandModifier.ETH);
		// The AID object from getAid() goes in as a property value, not through
		// setAidWithoutChangeModifier.
		cmd.setProperty(EthernetPortProperty.AID, getAid());
		return cmd;
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.ETH);
		cmd.setProperty(EthernetPortProperty.AID, getAid());
		return cmd;
	}

	@Override
	public Map<Property, String> getProperties() {
		// The map is built on the first call and then shared by all ports.
		if (prop == null) {
			prop = new HashMap<Property, String>();
			prop.put(EthernetPortProperty.SSMQL, "ssmql");
			prop.put(EthernetPortProperty.ALLOWSSMOUT, "allowssmout");
			prop.put(EthernetPortProperty.DUPLEX, "duplex");
			prop.put(EthernetPortProperty.SYNCE, "synce");
			prop.put(EthernetPortProperty.MIRROR, "mirror");
		}
		return prop;
	}

	public SSMQLevel getSsmql() {
		return ssmql;
	}

	public void setSsmql(SSMQLevel ssmql) {
		addSetCall("ssmql", ssmql);
	}

	public BoolYN getAllowssmout() {
		return allowssmout;
	}

	public void setAllowssmout(BoolYN allowssmout) {
		addSetCall("allowssmout", allowssmout);
	}

	public boolean isHalfDuplex() {
		// Case is ignored, so "half" counts too. A null or any other text, such as "FULL", gives
		// false.
		return "HALF".equalsIgnoreCase(duplex);
	}

	public boolean isSyncE() {
		// A null synce, as before the first refresh, gives false.
		return BoolYN.YES == synce;
	}

	public EthernetPortStatus getMirror() {
		// There is no setter, so this changes only when a response line is applied.
		return mirror;
	}
}
