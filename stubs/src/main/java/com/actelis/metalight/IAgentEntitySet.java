/* Replacement of the outside TL1 library: a set of entities of the NE. */
package com.actelis.metalight;

import java.util.ArrayList;

public interface IAgentEntitySet {
	ArrayList<IAgentEntity> getEntitiesAsList();

	CAgentEntity getAgentEntity();

	void refresh();

	void destroy();
}
