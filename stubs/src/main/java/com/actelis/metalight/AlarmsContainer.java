/* Replacement of the outside TL1 library: a holder of the alarm list. */
package com.actelis.metalight;

import com.actelis.commontoversion.IAlarmCondition;
import com.actelis.metalight.event.AlarmListListener;

public interface AlarmsContainer {
	void addAlarmListListener(AlarmListListener l);

	void removeAlarmListListener(AlarmListListener l);

	int getAlarmsCount();

	IAlarmCondition getAlarmConditionAt(int i);
}
