/* Replacement of the outside TL1 library: the top frame of a network element. */
package com.actelis.commontoversion;

public interface ITopFrame {
	Object getConnectivityObject();
}
