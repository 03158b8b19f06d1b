/* Replacement of the outside TL1 library: the system parameters of the NE. */
package com.actelis.metalight;

import com.actelis.metalight.event.AgentChangeListener;

public interface ISystemParams {
	void addAgentChangeListener(AgentChangeListener l);

	void removeAgentChangeListener(AgentChangeListener l);

	Object getDsx1Framer();
}
