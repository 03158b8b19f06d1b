/* Replacement of the outside TL1 library: connection states of an NE. */
package com.actelis.mlenum;

public enum NEConnectionStatus {
	DISCONNECTED, LOGGED_IN
}
