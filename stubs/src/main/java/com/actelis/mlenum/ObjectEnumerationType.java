/* Replacement of the outside TL1 library: an enumeration with an object value. */
package com.actelis.mlenum;

public interface ObjectEnumerationType {
	Object getValue();
}
