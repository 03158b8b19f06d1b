/*
 * Reads the HSL-CPE table with one RTRV-HSL-CPE and turns each response line into a DetectedCPE.
 * createEntity takes the AID from the line, fills the fields through the CPE's property map and
 * marks the CPE enabled, since it exists on the NE. Entities are keyed by the AID object itself,
 * which getAidStr returns unchanged.
 */
package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IAgentEntity;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.DetectedCPEProperty;

/**
 * The CPEs the NE detected behind its HSLs (table HSL-CPE), keyed by their CAid.
 */
@SuppressWarnings("serial")
public class DetectedCPESet extends AbstractAgentSet {

	public DetectedCPESet(MetaLightNE ne) {
		super(ne);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.HSL, CommandModifier.CPE);
	}

	@Override
	protected IAgentEntity createEntity(CLine line) {
		// The cast requires the AID property to yield a CAid; any other type throws
		// ClassCastException.
		DetectedCPE cpe = new DetectedCPE(this, (CAid) getAidFromLine(line), getMetaLightNE());
		line.applyProperties(cpe, cpe.getProperties());
		cpe.updateEnabledState(true);
		return cpe;
	}

	@Override
	protected IAgentEntity createEntity(CLine line, boolean needAutoGenerate) {
		// needAutoGenerate is ignored, so both overloads build a CPE the same way.
		return createEntity(line);
	}

	@Override
	protected Object getAidFromLine(CLine line) {
		return line.getPropertyValue(DetectedCPEProperty.AID);
	}

	@Override
	protected CAid getAid(String aid_str) {
		return new CAid(aid_str);
	}

	@Override
	protected CommandModifier getCommandModifier() {
		return CommandModifier.CPE;
	}

	@Override
	protected Object getAidStr(Object aidKey) {
		return aidKey;
	}
}
