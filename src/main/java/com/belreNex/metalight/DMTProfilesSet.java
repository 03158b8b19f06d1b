package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IAgentEntity;
import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.DMTProfileProperty;

/**
 * The DMT profiles of one kind, one NE table per kind (modifier DMT-&lt;prefix&gt;PROFILE, AIDs
 * &lt;prefix&gt;-n). Entries are keyed by their CAid. Kinds whose entries carry fields of their own
 * extend it and override createEntry.
 */
@SuppressWarnings("serial")
public class DMTProfilesSet extends AbstractAgentSet {
	private final CommandModifier modifier;

	public DMTProfilesSet(MetaLightNE ne, AIDPrefix prefix) {
		super(ne);
		modifier = CommandModifier.valueOf("DMT_" + prefix.getValue() + "PROFILE");
	}

	/**
	 * A new entry of this kind, not yet on the NE nor in the set.
	 */
	public DMTParentProfileEntry createEntry(CAid aid) {
		return new DMTParentProfileEntry(this, aid);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, modifier);
	}

	@Override
	protected IAgentEntity createEntity(CLine line) {
		DMTParentProfileEntry entry = createEntry((CAid) getAidFromLine(line));
		line.applyProperties(entry, entry.getProperties());
		entry.updateEnabledState(true);
		return entry;
	}

	@Override
	protected IAgentEntity createEntity(CLine line, boolean needAutoGenerate) {
		return createEntity(line);
	}

	@Override
	protected Object getAidFromLine(CLine line) {
		return new CAid((String) line.getPropertyValue(DMTProfileProperty.PROFILE_AID));
	}

	@Override
	protected CAid getAid(String aid_str) {
		return new CAid(aid_str);
	}

	@Override
	protected CommandModifier getCommandModifier() {
		return modifier;
	}

	@Override
	protected Object getAidStr(Object aidKey) {
		return aidKey;
	}
}
