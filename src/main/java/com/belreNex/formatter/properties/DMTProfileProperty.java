package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.belreNex.formatter.Property;
import com.belreNex.mlenum.DMTINPEquivalent;
import com.belreNex.mlenum.DMTUpboModeEWL;

/**
 * TL1 positions of the DMT profiles: the profile AID, then keywords (block 6 of a command, block 1
 * of a response line). PSD values are in hundredths of dBm/Hz, the EWL in tenths of dB.
 */
public class DMTProfileProperty extends Property {

	public static final DMTProfileProperty PROFILE_AID = new DMTProfileProperty(new TL1Position(2, 0), new TL1Position(0, 0), String.class);
	public static final DMTProfileProperty NAME = keyword("NAME", String.class);

	// line spectrum: the mode specific profiles used per mode, a '&' list of AIDs
	public static final DMTProfileProperty ADSL2MODEPROFILE = keyword("ADSL2MODEPROFILE", String.class);
	public static final DMTProfileProperty ADSL2PLUSMODEPROFILE = keyword("ADSL2PLUSMODEPROFILE", String.class);
	public static final DMTProfileProperty VDSL2MODEPROFILE = keyword("VDSL2MODEPROFILE", String.class);

	// impulse noise monitoring, downstream and upstream
	public static final DMTProfileProperty DSINMIATO = keyword("DSINMIATO", Integer.class);
	public static final DMTProfileProperty USINMIATO = keyword("USINMIATO", Integer.class);
	public static final DMTProfileProperty DSINMIATS = keyword("DSINMIATS", Integer.class);
	public static final DMTProfileProperty USINMIATS = keyword("USINMIATS", Integer.class);
	public static final DMTProfileProperty DSINMCC = keyword("DSINMCC", Integer.class);
	public static final DMTProfileProperty USINMCC = keyword("USINMCC", Integer.class);
	public static final DMTProfileProperty DSINMINPEQMODE = keyword("DSINMINPEQMODE", DMTINPEquivalent.class);
	public static final DMTProfileProperty USINMINPEQMODE = keyword("USINMINPEQMODE", DMTINPEquivalent.class);

	// upstream power back-off
	public static final DMTProfileProperty UPBOKLF = keyword("UPBOKLF", DMTUpboModeEWL.class);
	public static final DMTProfileProperty UPBOKL = keyword("UPBOKL", Integer.class);
	public static final DMTProfileProperty UPBOPSDA1 = keyword("UPBOPSDA1", Integer.class);
	public static final DMTProfileProperty UPBOPSDA2 = keyword("UPBOPSDA2", Integer.class);
	public static final DMTProfileProperty UPBOPSDA3 = keyword("UPBOPSDA3", Integer.class);
	public static final DMTProfileProperty UPBOPSDB1 = keyword("UPBOPSDB1", Integer.class);
	public static final DMTProfileProperty UPBOPSDB2 = keyword("UPBOPSDB2", Integer.class);
	public static final DMTProfileProperty UPBOPSDB3 = keyword("UPBOPSDB3", Integer.class);

	private static DMTProfileProperty keyword(String name, Class<?> type) {
		return new DMTProfileProperty(new TL1Position(6, name), new TL1Position(1, name), type);
	}

	private DMTProfileProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type) {
		super(commandPos, responsePos, type);
	}
}
