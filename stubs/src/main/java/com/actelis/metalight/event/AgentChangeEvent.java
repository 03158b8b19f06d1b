/* Replacement of the outside TL1 library: an entity changed. */
package com.actelis.metalight.event;

import java.util.EventObject;

public class AgentChangeEvent extends EventObject {
	public AgentChangeEvent(Object source) {
		super(source);
	}

	public Object getEntity() {
		return getSource();
	}
}
