/* Replacement of the outside TL1 library: the alarm list changed (the source may be null). */
package com.actelis.metalight.event;

public class AlarmListEvent {
	private final Object source;

	public AlarmListEvent(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}
}
