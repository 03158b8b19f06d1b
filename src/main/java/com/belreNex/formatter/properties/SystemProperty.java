/*
 * Lists the SYS fields with the type each value is read as. Every field is a keyword whose name is
 * used twice: once for response block 1 and, when a command block is given, once for that block.
 * TID, SUPPORT, NODECONFIG and SSM pass a null block and get no command position. All fields from
 * STANDARD to CESLOADBYBYTES pass block 6.
 */
package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.BoolYN;
import com.belreNex.formatter.Property;
import com.belreNex.mlenum.DSX1TYPE;
import com.belreNex.mlenum.NodeConfig;
import com.belreNex.mlenum.PweProtocol;
import com.belreNex.mlenum.PweRetiming;
import com.belreNex.mlenum.SSMFramer;
import com.belreNex.mlenum.Standard;

/**
 * Fields of the SYS record (RTRV-SYS / ED-SYS). Keywords are read from response block 1 and
 * written in command block 6; a null command position marks a read-only field.
 */
public class SystemProperty extends Property {

	public static final SystemProperty TID = new SystemProperty(null, "TID", String.class);
	public static final SystemProperty SUPPORT = new SystemProperty(null, "SUPPORT", String.class);
	public static final SystemProperty NODECONFIG = new SystemProperty(null, "NODECONFIG", NodeConfig.class);
	public static final SystemProperty SSM = new SystemProperty(null, "SSM", BoolYN.class);
	/**
	 * From here on each field passes block 6, so it has a command position as well as a response
	 * position.
	 */
	public static final SystemProperty STANDARD = new SystemProperty(6, "STANDARD", Standard.class);
	public static final SystemProperty DSX1TYPE = new SystemProperty(6, "DSX1TYPE", DSX1TYPE.class);
	public static final SystemProperty DSX1FRAMER = new SystemProperty(6, "DSX1FRAMER", SSMFramer.class);
	public static final SystemProperty PWEPROTOCOL = new SystemProperty(6, "PWEPROTOCOL", PweProtocol.class);
	public static final SystemProperty PWERETIMING = new SystemProperty(6, "PWERETIMING", PweRetiming.class);
	public static final SystemProperty PWEOWNIP = new SystemProperty(6, "PWEOWNIP", String.class);
	/**
	 * PWECOS, PWETOS and PWEUDPSA are typed as Integer, while PWEOWNIP and PWEOWNAMAC above and
	 * below stay strings.
	 */
	public static final SystemProperty PWECOS = new SystemProperty(6, "PWECOS", Integer.class);
	public static final SystemProperty PWETOS = new SystemProperty(6, "PWETOS", Integer.class);
	public static final SystemProperty PWEUDPSA = new SystemProperty(6, "PWEUDPSA", Integer.class);
	public static final SystemProperty PWEOWNAMAC = new SystemProperty(6, "PWEOWNAMAC", String.class);
	public static final SystemProperty CESJBUFSIZE = new SystemProperty(6, "CESJBUFSIZE", Integer.class);
	public static final SystemProperty CESLOADBYFRAMES = new SystemProperty(6, "CESLOADBYFRAMES", Integer.class);
	public static final SystemProperty CESLOADBYBYTES = new SystemProperty(6, "CESLOADBYBYTES", Integer.class);

	/**
	 * (6, "PWECOS", Integer.class) gives command position (6, "PWECOS") and response position (1,
	 * "PWECOS"); (null, "TID", String.class) gives a null command position and (1, "TID").
	 */
	private SystemProperty(Integer commandBlock, String name, Class<?> type) {
		super(commandBlock == null ? null : new TL1Position(commandBlock, name), new TL1Position(1, name), type);
	}
}
