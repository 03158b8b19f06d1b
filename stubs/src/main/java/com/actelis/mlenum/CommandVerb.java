/* Replacement of the outside TL1 library: TL1 command verbs. */
package com.actelis.mlenum;

public enum CommandVerb {
	ACT,
	CANC,
	DLT,
	ED,
	ENT,
	INIT,
	RMV,
	RST,
	RTRV,
	;
}
