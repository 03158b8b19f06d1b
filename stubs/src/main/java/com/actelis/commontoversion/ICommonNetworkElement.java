/* Replacement of the outside TL1 library: the common part of a network element. */
package com.actelis.commontoversion;

public interface ICommonNetworkElement {
	ITopFrame getTopFrame();
}
