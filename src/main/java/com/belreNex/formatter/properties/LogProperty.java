package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.belreNex.formatter.Property;

/**
 * Positions of the fields of an autonomous DBCHG line: "<command name>:<aids>".
 */
public class LogProperty extends Property {

	public static final LogProperty DBCHG_COMMAND = new LogProperty(new TL1Position(0, 0));
	public static final LogProperty DBCHG_AIDS = new LogProperty(new TL1Position(1, 0));

	private LogProperty(TL1Position responsePos) {
		super(responsePos, String.class);
	}
}
