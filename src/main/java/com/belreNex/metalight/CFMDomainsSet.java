/*
 * Reads the NE's CFM maintenance domains through the hooks that AbstractAgentSet calls, building
 * one CFMDomain per RTRV-CFM-DOMAIN response line. The AID comes from the line's first field as a
 * CAid, and getAidStr hands an AID key back unchanged. A domain carries no other fields: its
 * property map is empty. Unlike CFMMASet, createEntity applies no properties from the line.
 */
package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IAgentEntity;
import com.actelis.metalight.ICFMDomainsSet;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.CFMProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * The NE's CFM maintenance domains (RTRV-CFM-DOMAIN), keyed by AID.
 */
@SuppressWarnings("serial")
public class CFMDomainsSet extends AbstractAgentSet implements ICFMDomainsSet {

	public CFMDomainsSet(MetaLightNE ne) {
		super(ne);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.CFM, CommandModifier.DOMAIN);
	}

	@Override
	protected IAgentEntity createEntity(CLine line) {
		// The AID value is cast to CAid, the type CFMProperty.AID declares.
		CFMDomain domain = new CFMDomain(this, (CAid) getAidFromLine(line), getMetaLightNE());
		// Every domain built from a line is marked enabled with updateEnabledState(true).
		domain.updateEnabledState(true);
		return domain;
	}

	@Override
	protected IAgentEntity createEntity(CLine line, boolean needAutoGenerate) {
		// The auto-generate flag is ignored; both forms build the same domain.
		return createEntity(line);
	}

	@Override
	protected Object getAidFromLine(CLine line) {
		return line.getPropertyValue(CFMProperty.AID);
	}

	@Override
	protected CAid getAid(String aid_str) {
		return new CAid(aid_str);
	}

	@Override
	protected CommandModifier getCommandModifier() {
		return CommandModifier.DOMAIN;
	}

	@Override
	protected Object getAidStr(Object aidKey) {
		return aidKey;
	}

	/**
	 * One maintenance domain; the program uses only its AID.
	 */
	public static class CFMDomain extends ConfigurableAgentEntity {

		/**
		 * Empty and never filled: no response field is mapped to a domain field.
		 */
		private static final Map<Property, String> prop = new HashMap<Property, String>();

		public CFMDomain(AgentEntity parent, CAid aid, MetaLightNE ne) {
			super(parent, aid, ne);
		}

		@Override
		protected MetaLightCommand getUpdateCommand() {
			MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ED, CommandModifier.CFM, CommandModifier.DOMAIN);
			// The AID is placed at CFMProperty.AID's command position, the first field of block 2.
			cmd.setProperty(CFMProperty.AID, getAid());
			return cmd;
		}

		@Override
		protected MetaLightCommand getRefreshCommand() {
			MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.CFM, CommandModifier.DOMAIN);
			cmd.setProperty(CFMProperty.AID, getAid());
			return cmd;
		}

		@Override
		public Map<Property, String> getProperties() {
			return prop;
		}
	}
}
