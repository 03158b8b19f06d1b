/* Replacement of the outside TL1 library: a CFM maintenance association. */
package com.actelis.metalight;

public interface ICFMMA {
	Integer[] getCFMMaVlansListArray();
}
