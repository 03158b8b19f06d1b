/* Replacement of the outside TL1 library: a network element as the version layer sees it. */
package com.actelis.commontoversion;

public interface IVersionNetworkElement {
	IPairModel getPairModel();

	ICommonNetworkElement getCommmonNetworkElement();
}
