/* Replacement of the outside TL1 library: a TL1 link to an NE. */
package com.actelis.tl1;

public interface TL1NetworkInterface {
}
