package com.belreNex.util;

/**
 * Holds listeners of several types as a flat array of type/listener pairs, in the order they were
 * added. The array is replaced on every change, so a caller may walk the one it got while
 * listeners are added or removed.
 */
public class ListenerList {
	private Object[] listeners = new Object[0];

	public synchronized void add(Class<?> type, Object listener) {
		Object[] tmp = new Object[listeners.length + 2];
		System.arraycopy(listeners, 0, tmp, 0, listeners.length);
		tmp[listeners.length] = type;
		tmp[listeners.length + 1] = listener;
		listeners = tmp;
	}

	/**
	 * Removes the last registration of the listener under that type, if any.
	 */
	public synchronized void remove(Class<?> type, Object listener) {
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == type && listeners[i + 1].equals(listener)) {
				Object[] tmp = new Object[listeners.length - 2];
				System.arraycopy(listeners, 0, tmp, 0, i);
				System.arraycopy(listeners, i + 2, tmp, i, listeners.length - i - 2);
				listeners = tmp;
				return;
			}
		}
	}

	public Object[] getListenerList() {
		return listeners;
	}
}
