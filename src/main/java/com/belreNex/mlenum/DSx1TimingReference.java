package com.belreNex.mlenum;

/**
 * The role of a DSx1 port in the CES clock: primary or secondary timing reference.
 */
public enum DSx1TimingReference {
	PRI, SEC
}
