/* Replacement of the outside TL1 library: a kind of AID part (command modifiers). */
package com.actelis.mlenum;

public interface AIDType {
}
