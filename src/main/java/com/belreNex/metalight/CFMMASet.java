/*
 * Builds one CFMMA per RTRV-CFM-MA response line, taking the line's first field as a CAid AID. The
 * other hooks match CFMDomainsSet, except that the command modifier is MA.
 */
package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IAgentEntity;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.CFMProperty;

/**
 * The NE's CFM maintenance associations (RTRV-CFM-MA), keyed by AID.
 */
@SuppressWarnings("serial")
public class CFMMASet extends AbstractAgentSet {

	public CFMMASet(MetaLightNE ne) {
		super(ne);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.CFM, CommandModifier.MA);
	}

	@Override
	protected IAgentEntity createEntity(CLine line) {
		CFMMA ma = new CFMMA(this, (CAid) getAidFromLine(line), getMetaLightNE());
		// Properties are applied before updateEnabledState(true), so the new MA already holds its
		// VLANS text from the line.
		line.applyProperties(ma, ma.getProperties());
		ma.updateEnabledState(true);
		return ma;
	}

	@Override
	protected IAgentEntity createEntity(CLine line, boolean needAutoGenerate) {
		// The auto-generate flag makes no difference to the entity built.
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
		return CommandModifier.MA;
	}

	@Override
	protected Object getAidStr(Object aidKey) {
		return aidKey;
	}
}
