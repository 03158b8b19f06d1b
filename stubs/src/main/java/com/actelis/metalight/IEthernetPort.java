/* Replacement of the outside TL1 library: an Ethernet port. */
package com.actelis.metalight;

import com.actelis.mlenum.CAid;

public interface IEthernetPort extends IAgentEntity {
	@Override
	CAid getAid();
}
