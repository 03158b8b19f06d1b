/* Replacement of the outside TL1 library: an entity of the NE. */
package com.actelis.metalight;

public interface IAgentEntity {
	Object getAid();

	boolean isAccessible();

	void setAccessble(boolean b);

	void destroy();
}
