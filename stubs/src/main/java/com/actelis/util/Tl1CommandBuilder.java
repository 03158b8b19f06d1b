/* Replacement of the outside TL1 library: builds a TL1 command name such as ED-HSL-CPE. */
package com.actelis.util;

import com.actelis.mlenum.AIDType;
import com.actelis.mlenum.CommandVerb;

public class Tl1CommandBuilder {
	public static String getCommand(CommandVerb verb, AIDType[] mods) {
		StringBuilder sb = new StringBuilder(verb.toString());
		for (AIDType m : mods) {
			sb.append('-').append(m);
		}
		return sb.toString();
	}
}
