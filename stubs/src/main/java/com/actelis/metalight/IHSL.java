/* Replacement of the outside TL1 library: a high-speed link. */
package com.actelis.metalight;

import com.actelis.metalight.event.AgentChangeListener;

public interface IHSL {
	void addAgentChangeListener(AgentChangeListener l);

	void removeAgentChangeListener(AgentChangeListener l);

	boolean isUp();
}
