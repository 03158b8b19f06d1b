/* Replacement of the outside TL1 library: a VLAN. */
package com.actelis.metalight;

import com.actelis.mlenum.CAid;

public interface IVLAN {
	Integer getVID();

	CAid[] getAllPorts();
}
