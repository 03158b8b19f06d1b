package com.belreNex.mlenum;

/**
 * INM equivalent INP mode of a DMT INM profile (the standard's modes 0 to 3). The TL1 text is the
 * constant's name.
 */
public enum DMTINPEquivalent {
	MODE0, MODE1, MODE2, MODE3
}
