/* Replacement of the outside TL1 library: an entity became accessible or not. */
package com.actelis.metalight.event;

import java.util.EventObject;

import com.actelis.metalight.CAgentEntity;

public class AccessibilityEvent extends EventObject {
	public AccessibilityEvent(CAgentEntity entity) {
		super(entity);
	}
}
