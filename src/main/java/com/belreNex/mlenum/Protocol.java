package com.belreNex.mlenum;

/**
 * A management protocol an ACL host may use; toString() and getTl1value() give its TL1 text.
 */
public enum Protocol {
	HTTP("HTTP"),
	SSH("SSH"),
	TELNET("TELNET"),
	TELNET_CLI("TELNET-CLI"),
	SNMP("SNMP");

	private final String tl1value;

	private Protocol(String tl1value) {
		this.tl1value = tl1value;
	}

	public String getTl1value() {
		return tl1value;
	}

	@Override
	public String toString() {
		return tl1value;
	}
}
