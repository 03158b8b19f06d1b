/*
 * Holds the NE's alarm list and tells listeners when it is re-read. refresh() sends RTRV-ALM-ALL
 * through the NE's interface and turns each response line into an AlarmCondition. It then swaps
 * the whole list in and calls alarmListChanged on each listener. The count, index and AID lookups
 * read whatever list was last swapped in.
 */
package com.belreNex.metalight;

import com.actelis.commontoversion.IAlarmCondition;
import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Response;
import com.actelis.metalight.AlarmsContainer;
import com.actelis.metalight.event.AlarmListEvent;
import com.actelis.metalight.event.AlarmListListener;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.properties.AlarmProperty;
import com.belreNex.util.ListenerList;

import java.util.ArrayList;
import java.util.List;

/**
 * The pair's alarms as its CO node reports them (RTRV-ALM-ALL).
 */
public class AlarmList implements AlarmsContainer {
	private final MetaLightNE ne;
	private final ListenerList listenerList = new ListenerList();
	/**
	 * Volatile and replaced whole, never changed in place, so a reader sees either the old or the
	 * new complete list; before the first refresh it is empty, giving a count of 0.
	 */
	private volatile List<AlarmCondition> alarms = new ArrayList<AlarmCondition>();

	public AlarmList(MetaLightNE ne) {
		this.ne = ne;
	}

	/**
	 * Re-reads the alarms of the NE, then tells the listeners, the latest added first.
	 */
	public void refresh() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.ALM, CommandModifier.ALL);
		TL1Response resp = ne.getInterface().executeCommand(cmd.createTL1Command());
		// The new list is built apart from the field, so readers never see a half-filled list
		// during the loop.
		List<AlarmCondition> list = new ArrayList<AlarmCondition>();
		for (CLine line : resp.getLines()) {
			list.add(new AlarmCondition(line));
		}
		alarms = list;
		AlarmListEvent event = new AlarmListEvent(ne.getPair());
		Object[] listeners = listenerList.getListenerList();
		// The listener array is read as pairs of listener class and listener, hence the step of 2
		// and the listener at i + 1; with two listeners the array has 4 entries and the loop calls
		// entry 3, then entry 1.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			((AlarmListListener) listeners[i + 1]).alarmListChanged(event);
		}
	}

	/**
	 * Whether one of the alarms was raised by the entity with this AID.
	 */
	public boolean isRaisedBy(String aid) {
		for (AlarmCondition alarm : alarms) {
			// Case is ignored in the match, and an empty list gives false.
			if (alarm.aid.equalsIgnoreCase(aid)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void addAlarmListListener(AlarmListListener listener) {
		listenerList.add(AlarmListListener.class, listener);
	}

	@Override
	public void removeAlarmListListener(AlarmListListener listener) {
		listenerList.remove(AlarmListListener.class, listener);
	}

	@Override
	public int getAlarmsCount() {
		return alarms.size();
	}

	@Override
	public IAlarmCondition getAlarmConditionAt(int i) {
		return alarms.get(i);
	}

	/**
	 * One alarm: the entity that raised it, its severity and its condition type.
	 */
	public static class AlarmCondition implements IAlarmCondition {
		private final String aid;
		private final String severity;
		private final String condition;

		AlarmCondition(CLine line) {
			// Each value is cast to String, matching the String type AlarmProperty gives all three
			// fields.
			aid = (String) line.getPropertyValue(AlarmProperty.AID);
			severity = (String) line.getPropertyValue(AlarmProperty.NTFCNCDE);
			condition = (String) line.getPropertyValue(AlarmProperty.CONDTYPE);
		}

		@Override
		public String toString() {
			// A field the line did not carry prints as null.
			return aid + " " + severity + " " + condition;
		}
	}
}
