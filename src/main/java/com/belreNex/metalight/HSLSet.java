/*
 * Keeps the NE's HSLs read with RTRV-HSL, keyed by AID, and finds them by number by building the
 * AID text, so index 2 looks up "HSL-2".
 */
package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Autonomous;
import com.actelis.metalight.IAgentEntity;
import com.actelis.metalight.IHSL;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.HSLProperty;
import com.belreNex.formatter.properties.LogProperty;

/**
 * The NE's HSLs (RTRV-HSL), keyed by AID: HSL-1, HSL-2 ...
 */
@SuppressWarnings("serial")
public class HSLSet extends AbstractAgentSet {

	public HSLSet(MetaLightNE ne) {
		super(ne);
	}

	public int getFirstIndexOfHSL() {
		return 1;
	}

	public int getHSLCount() {
		// Counts the HSLs read, which need not equal the highest index.
		return getMapSize();
	}

	public COHSL getHSL(int index) {
		// A fresh CAid is the lookup key, so an entry is found only when the reported AID equals
		// "HSL-" plus the index.
		return (COHSL) getEntity(new CAid("HSL-" + index));
	}

	public IHSL getIHSL(int index) {
		return getHSL(index);
	}

	/**
	 * An edited HSL is re-read in place, so that the listeners of that HSL hear the change.
	 */
	@Override
	public void handleDBCHG(TL1Autonomous msg) {
		// The command is upper-cased so the ED- test works whatever case it is reported in.
		String command = msg.getLine().getPropertyValue(LogProperty.DBCHG_COMMAND).toString().toUpperCase();
		COHSL hsl = (COHSL) getEntity(getAid((String) msg.getLine().getPropertyValue(LogProperty.DBCHG_AIDS, true)));
		// ED-HSL on HSL-2, when HSL-2 is in the set, refreshes that object alone; an ENT- or DLT-
		// command, or an AID not yet read, goes to the base handling.
		if (command.startsWith(CommandVerb.ED + "-") && hsl != null) {
			hsl.refresh();
		} else {
			super.handleDBCHG(msg);
		}
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.HSL);
	}

	@Override
	protected IAgentEntity createEntity(CLine line) {
		COHSL hsl = new COHSL(getMetaLightNE(), (CAid) getAidFromLine(line));
		line.applyProperties(hsl, hsl.getProperties());
		hsl.updateEnabledState(true);
		return hsl;
	}

	@Override
	protected IAgentEntity createEntity(CLine line, boolean needAutoGenerate) {
		return createEntity(line);
	}

	@Override
	protected Object getAidFromLine(CLine line) {
		return line.getPropertyValue(HSLProperty.AID);
	}

	@Override
	protected CAid getAid(String aid) {
		return new CAid(aid);
	}

	@Override
	protected CommandModifier getCommandModifier() {
		return CommandModifier.HSL;
	}

	@Override
	protected Object getAidStr(Object aidKey) {
		return aidKey;
	}
}
