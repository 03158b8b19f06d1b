/* Replacement of the outside TL1 library: listener of alarm list changes. */
package com.actelis.metalight.event;

import java.util.EventListener;

public interface AlarmListListener extends EventListener {
	void alarmListChanged(AlarmListEvent e);
}
