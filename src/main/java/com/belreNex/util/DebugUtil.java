package com.belreNex.util;

/**
 * Debug traces, printed only when the program runs with -Ddebug=true.
 */
public class DebugUtil {

	public static void println(String text) {
		if (Boolean.getBoolean("debug")) {
			System.out.println(text);
		}
	}
}
