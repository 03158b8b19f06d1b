/*
 * Keeps one ACL host of an NE and builds its TL1 commands. The IP address given to the constructor
 * becomes the entity's AID and the AID of the ACL-HOST commands. The setters pass changes to
 * addSetCall under the same names that getProperties maps to ACLProperty fields.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IACLHost;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties100e.ACLProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * A host the ACL lets in: its IP address (the AID), subnet mask and allowed protocols
 * (a '&' list of TL1 texts).
 */
@SuppressWarnings("serial")
public class ACLHost extends ConfigurableAgentEntity implements IACLHost {

	/**
	 * Shared by all hosts and built on the first getProperties call.
	 */
	private static Map<Property, String> prop;

	private String ip;
	private String subnetmask;
	private String allowedProtocols;

	public ACLHost(MetaLightNE ne, String ip) {
		// No parent entity is passed; the AID is a CAid made from the IP string.
		super(null, new CAid(ip), ne);
		this.ip = ip;
	}

	public String getIP() {
		return ip;
	}

	public void setIp(String ip) {
		// The name passed matches the field name and the value paired with ACLProperty.HOST_IPADDR
		// in getProperties, so keep the two in step.
		addSetCall("ip", ip);
	}

	public void setSubnetmask(String subnetmask) {
		addSetCall("subnetmask", subnetmask);
	}

	public void setAllowedProtocols(String allowedProtocols) {
		addSetCall("allowedProtocols", allowedProtocols);
	}

	/**
	 * ENT for a host not yet on the NE, ED for one already there.
	 */
	@Override
	protected MetaLightCommand getUpdateCommand() {
		MetaLightCommand cmd = new MetaLightCommand(isEnabled() ? CommandVerb.ED : CommandVerb.ENT, CommandModifier.ACL, CommandModifier.HOST);
		// Both commands use the ip field as their AID rather than the CAid held by the entity.
		cmd.setAidWithoutChangeModifier(ip);
		return cmd;
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		// The refresh command is RTRV-ACL-HOST with the same AID as the update command.
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.ACL, CommandModifier.HOST);
		cmd.setAidWithoutChangeModifier(ip);
		return cmd;
	}

	@Override
	public Map<Property, String> getProperties() {
		if (prop == null) {
			// The map is filled in a local variable and only then stored in prop, so prop is
			// either null or holds all three entries.
			Map<Property, String> map = new HashMap<Property, String>();
			map.put(ACLProperty.HOST_IPADDR, "ip");
			map.put(ACLProperty.MASK, "subnetmask");
			map.put(ACLProperty.PROTOCOLS, "allowedProtocols");
			prop = map;
		}
		return prop;
	}
}
