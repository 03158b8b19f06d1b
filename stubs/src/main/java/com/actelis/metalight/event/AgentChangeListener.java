/* Replacement of the outside TL1 library: listener of entity changes. */
package com.actelis.metalight.event;

import java.util.EventListener;

public interface AgentChangeListener extends EventListener {
	void agentChanged(AgentChangeEvent e);
}
