/* Replacement of the outside TL1 library: an enumeration whose value is its TL1 text. */
package com.actelis.mlenum;

public interface StringEnumeration {
	String getValue();
}
