/* Replacement of the outside TL1 library: a DSx1 port. */
package com.actelis.metalight;

public interface IDSx1Port {
	boolean isEnabled();

	Integer getPweCid();
}
