package com.belreNex.metalight;

import com.actelis.mlenum.CAid;

/**
 * An entity that also carries its alarm state: whether the NE reports an alarm raised by it. Its
 * set re-reads it with AbstractAgentSet.refresh(boolean).
 */
@SuppressWarnings("serial")
public abstract class AlarmedAgentEntity extends ConfigurableAgentEntity {

	private boolean alarmed;

	protected AlarmedAgentEntity(AgentEntity parent, CAid aid, MetaLightNE ne) {
		super(parent, aid, ne);
	}

	/**
	 * Re-reads the alarm state from the pair's alarm list, the NE's alarms as last read; with
	 * isAlarm false the entity counts as free of alarms.
	 */
	public void refresh(boolean isAlarm) {
		alarmed = isAlarm && getMetaLightNE().getPair().getAlarmList().isRaisedBy(getAidStr());
	}

	public boolean isAlarmed() {
		return alarmed;
	}
}
