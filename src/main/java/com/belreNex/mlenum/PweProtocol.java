package com.belreNex.mlenum;

/**
 * Pseudo-wire emulation protocols.
 */
public enum PweProtocol {
	CESOETH, CESOPSN, SATOP
}
