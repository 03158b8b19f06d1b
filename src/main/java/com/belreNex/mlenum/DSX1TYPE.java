package com.belreNex.mlenum;

/**
 * DSx1 line types: framed and unframed T1 and E1.
 */
public enum DSX1TYPE {
	T1F, T1UNF, E1F, E1UNF
}
