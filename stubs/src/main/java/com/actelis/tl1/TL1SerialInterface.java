/* Replacement of the outside TL1 library: the craft (serial) TL1 link; never opened here. */
package com.actelis.tl1;

public class TL1SerialInterface implements TL1NetworkInterface {
}
