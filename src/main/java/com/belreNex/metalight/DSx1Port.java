/*
 * Represents one DSx1 port record. refresh() sends RTRV-DSX1 with this port's AID and applies the
 * first response line through the ten-entry property map. updateAgent() sends ED-DSX1 with the
 * same AID. The class declares no setters, so its fields change when a response line is applied.
 * isEnabled is overridden to report the port's ENABLED keyword instead of whether the record
 * exists.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IDSx1Port;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.DSx1PortProperty;
import com.belreNex.mlenum.SSMQLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * One DSx1 port of a CES group (AID DSX1-ces-port). Changes are buffered by PortsGroup and sent
 * with ED-DSX1.
 */
@SuppressWarnings("serial")
public class DSx1Port extends ConfigurableAgentEntity implements IDSx1Port {
	/**
	 * The map is built on the first getProperties call and then shared by all ports.
	 */
	private static Map<Property, String> prop;

	private BoolYN portEnabled;
	/**
	 * Typed Object, so this class imposes no type on the values these keywords yield.
	 */
	private Object lbo;
	private Object fmt;
	private Object lineCode;
	private Object lineMode;
	private Object lboShort;
	private String channels;
	private BoolYN clockOnly;
	private SSMQLevel ssmQl;
	private Integer pweCid;

	public DSx1Port(MetaLightNE ne, CAid aid) {
		super(null, aid, ne);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.DSX1);
		cmd.setAidWithoutChangeModifier(getAidStr());
		return cmd;
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ED, CommandModifier.DSX1);
		cmd.setAidWithoutChangeModifier(getAidStr());
		return cmd;
	}

	@Override
	public Map<Property, String> getProperties() {
		// The map is filled before it is stored, so prop is either null or holds all ten entries.
		if (prop == null) {
			Map<Property, String> map = new HashMap<Property, String>();
			map.put(DSx1PortProperty.ENABLED, "portEnabled");
			map.put(DSx1PortProperty.LBO, "lbo");
			map.put(DSx1PortProperty.FMT, "fmt");
			map.put(DSx1PortProperty.LINECODE, "lineCode");
			map.put(DSx1PortProperty.LINEMODE, "lineMode");
			map.put(DSx1PortProperty.LBOSHORT, "lboShort");
			map.put(DSx1PortProperty.CHANNELS, "channels");
			map.put(DSx1PortProperty.CLOCKONLY, "clockOnly");
			map.put(DSx1PortProperty.SSMQL, "ssmQl");
			map.put(DSx1PortProperty.PWECID, "pweCid");
			prop = map;
		}
		return prop;
	}

	/**
	 * Whether the port itself is enabled (its ENABLED keyword), not whether the record exists.
	 */
	@Override
	public boolean isEnabled() {
		// A null portEnabled, as before any refresh, counts as disabled. updateEnabledState still
		// sets the inherited flag, but this override no longer reports it.
		return BoolYN.YES.equals(portEnabled);
	}

	/**
	 * The channels in TL1 form, e.g. 1&&-24.
	 */
	public String getChannels() {
		return channels;
	}

	/**
	 * The channels as shown to the user, e.g. 1-24 or 1,3,5.
	 */
	public String getChannelsAsString() {
		// "1&&-24" becomes "1-24" by the first replace, and "1&3&5" becomes "1,3,5" by the second.
		// The "&&-" replace must run first, or its ampersands would turn into commas ("1,,-24"). A
		// null value gives "".
		return channels == null ? "" : channels.replace("&&-", "-").replace('&', ',');
	}

	public BoolYN getClockOnly() {
		return clockOnly;
	}

	@Override
	public Integer getPweCid() {
		return pweCid;
	}
}
