package com.belreNex.mlenum;

/**
 * A management protocol an ACL host may use.
 */
public enum Protocol {
	HTTP("HTTP", "HTTP"),
	SSH("SSH", "SSH"),
	TELNET("TELNET", "Telnet"),
	TELNET_CLI("TELNET-CLI", "Telnet CLI"),
	SNMP("SNMP", "SNMP");

	private final String tl1value;
	private final String label;

	private Protocol(String tl1value, String label) {
		this.tl1value = tl1value;
		this.label = label;
	}

	/**
	 * Returns the protocol's TL1 text.
	 */
	public String getTl1value() {
		return tl1value;
	}

	/**
	 * Returns the name shown to users.
	 */
	@Override
	public String toString() {
		return label;
	}
}
