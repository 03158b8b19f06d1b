/* Replacement of the outside TL1 library: the access control list of the NE. */
package com.actelis.metalight;

public interface IACL {
	IACLHost getACLHost(String ip);

	IACLHost[] getACLHosts();

	IAgentEntity[] getACLHostsAsAgent();

	void updateACLHost(String ip, boolean http, boolean ssh, boolean telnet, boolean snmp);

	boolean isEnabled();

	void setEnabled(boolean enabled);
}
