package com.belreNex.metalight;

import com.actelis.mlenum.CommandVerb;

/**
 * The logged-in user's session: keeps the privilege that ACT-USER returned.
 */
public class Session {

	/**
	 * True unless the NE granted read-write access (PRIV=RW).
	 */
	private final boolean readOnly;

	public Session(String privilege) {
		readOnly = !"RW".equalsIgnoreCase(privilege);
	}

	/**
	 * Tells whether the user may run a command, given as a full command text or a bare name; both
	 * start with the verb. A read-only user may run RTRV only.
	 */
	public boolean isCommandPermitted(String command) {
		return !readOnly || command.startsWith(CommandVerb.RTRV + "-");
	}
}
