/* Replacement of the outside TL1 library: the model of an NE pair. */
package com.actelis.commontoversion;

public interface IPairModel {
	Object getAttached();
}
