/* Replacement of the outside TL1 library: kinds of autonomous reports. */
package com.actelis.mlenum;

public enum AutonomousReport {
	DBCHG
}
