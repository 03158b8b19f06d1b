package com.belreNex.mlenum;

/**
 * How a DMT UPBO profile gets the electrical length (EWL): estimated by the CO, estimated by the
 * CPE, or forced to the profile's EWL value. The TL1 text is the constant's name.
 */
public enum DMTUpboModeEWL {
	AUTOCO, AUTOCPE, FORCE
}
