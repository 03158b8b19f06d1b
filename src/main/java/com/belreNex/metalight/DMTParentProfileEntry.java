package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.DMTProfileProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * A DMT profile of any kind: its AID and name. Kinds with fields of their own extend it.
 */
@SuppressWarnings("serial")
public class DMTParentProfileEntry extends ConfigurableAgentEntity {
	/**
	 * Maps each TL1 property to the field that receives it; subclasses copy it and add their own.
	 */
	protected static final Map<Property, String> PROPERTIES = new HashMap<Property, String>();
	static {
		PROPERTIES.put(DMTProfileProperty.NAME, "name");
	}

	private final CommandModifier modifier;
	private String name;

	public DMTParentProfileEntry(DMTProfilesSet set, CAid aid) {
		super(set, aid, set.getMetaLightNE());
		modifier = set.getCommandModifier();
	}

	public String getProfileAid() {
		return getAidStr();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		addSetCall("name", name);
	}

	@Override
	public Map<Property, String> getProperties() {
		return PROPERTIES;
	}

	/**
	 * ED for a profile the NE has, ENT for a new one.
	 */
	@Override
	protected MetaLightCommand getUpdateCommand() {
		return createCommand(isEdit() ? CommandVerb.ED : CommandVerb.ENT);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return createCommand(CommandVerb.RTRV);
	}

	private MetaLightCommand createCommand(CommandVerb verb) {
		MetaLightCommand cmd = new MetaLightCommand(verb, modifier);
		cmd.setAidWithoutChangeModifier(getAidStr());
		return cmd;
	}
}
