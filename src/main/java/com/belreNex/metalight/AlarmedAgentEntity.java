package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Response;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.AlarmProperty;

/**
 * A configurable entity that also carries its alarm state: whether the NE reports an alarm
 * condition on its AID.
 */
@SuppressWarnings("serial")
public abstract class AlarmedAgentEntity extends ConfigurableAgentEntity {

	/** True when the NE's alarm list (RTRV-ALM-ALL) names this entity. */
	protected boolean alarmed;

	protected AlarmedAgentEntity(AgentEntity parent, CAid aid, MetaLightNE ne) {
		super(parent, aid, ne);
	}

	/**
	 * With isAlarm, re-reads the alarm state from the NE's alarm list; without it the entity
	 * keeps the state it has.
	 */
	public void refresh(boolean isAlarm) {
		if (!isAlarm)
			return;
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.ALM, CommandModifier.ALL);
		TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
		alarmed = false;
		for (CLine line : resp.getLines()) {
			if (getAidStr().equalsIgnoreCase((String) line.getPropertyValue(AlarmProperty.AID)))
				alarmed = true;
		}
	}
}
