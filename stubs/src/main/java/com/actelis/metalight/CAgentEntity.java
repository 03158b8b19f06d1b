/* Replacement of the outside TL1 library: base of every NE entity: accessible flag, change listeners and events. */
package com.actelis.metalight;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

import com.actelis.metalight.event.AgentChangeEvent;
import com.actelis.metalight.event.AgentChangeListener;
import com.actelis.utils.groupOperations.IMetaLightNE;

public abstract class CAgentEntity implements IAgentEntity, Serializable {
	/** Set by a change; manageEvents() then fires the change event and resets it. */
	protected boolean entityChanged;
	private boolean accessible = true;
	private boolean refreshed;
	private transient CopyOnWriteArrayList<AgentChangeListener> listeners = new CopyOnWriteArrayList<AgentChangeListener>();

	protected CAgentEntity(IMetaLightNE ne) {
	}

	@Override
	public abstract Object getAid();

	public abstract String getAidStr();

	public abstract void refresh();

	@Override
	public boolean isAccessible() {
		return accessible;
	}

	@Override
	public void setAccessble(boolean b) {
		accessible = b;
	}

	public void addAgentChangeListener(AgentChangeListener l) {
		listeners.addIfAbsent(l);
	}

	public void removeAgentChangeListener(AgentChangeListener l) {
		listeners.remove(l);
	}

	protected void manageEvents() {
		if (entityChanged) {
			entityChanged = false;
			AgentChangeEvent e = new AgentChangeEvent(this);
			for (AgentChangeListener l : listeners) {
				l.agentChanged(e);
			}
		}
	}

	protected void setEntityRefreshed(boolean b) {
		refreshed = b;
	}

	@Override
	public void destroy() {
		listeners.clear();
		accessible = false;
	}
}
