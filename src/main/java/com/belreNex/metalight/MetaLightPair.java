package com.belreNex.metalight;

import com.actelis.commontoversion.IAlarmCondition;
import com.actelis.metalight.AlarmsContainer;
import com.actelis.metalight.event.AlarmListListener;

/**
 * The pair of nodes joined by the HSLs: the CO node the program is connected to and its peer.
 * Only the CO node is connected here, so it has no peer.
 */
public class MetaLightPair implements AlarmsContainer {

	private NetworkElement networkElement;
	private MetaLightNE co;
	private AlarmList alarmList;

	public MetaLightPair() {
	}

	void setNetworkElement(NetworkElement networkElement) {
		this.networkElement = networkElement;
	}

	/**
	 * Sets the CO node once it is logged in, and creates the pair's alarm list on it.
	 */
	void setCO(MetaLightNE ne) {
		co = ne;
		alarmList = new AlarmList(ne);
	}

	public NetworkElement getNetworkElement() {
		return networkElement;
	}

	public MetaLightNE getCO() {
		return co;
	}

	/**
	 * Returns the other node of the pair, or null when it is not connected.
	 */
	public MetaLightNE getPeer(MetaLightNE ne) {
		return ne == co ? null : co;
	}

	public AlarmList getAlarmList() {
		return alarmList;
	}

	@Override
	public void addAlarmListListener(AlarmListListener l) {
		alarmList.addAlarmListListener(l);
	}

	@Override
	public void removeAlarmListListener(AlarmListListener l) {
		alarmList.removeAlarmListListener(l);
	}

	@Override
	public int getAlarmsCount() {
		return alarmList.getAlarmsCount();
	}

	@Override
	public IAlarmCondition getAlarmConditionAt(int i) {
		return alarmList.getAlarmConditionAt(i);
	}
}
