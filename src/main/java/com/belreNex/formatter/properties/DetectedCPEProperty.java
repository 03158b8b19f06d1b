/*
 * Lists the fields of a detected CPE record with their TL1 positions and value types. The AID and
 * the four editable fields get both a command and a response position. URL and DESCR also pass
 * true as the quoted flag. SWINVOKED and SFP use the two-argument form, which gives only a
 * response position. The three private constructors forward these three cases to the matching
 * Property constructors.
 */
package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.actelis.util.IPAddress;
import com.belreNex.formatter.Property;

/**
 * TL1 field positions of a detected CPE record (HSL-CPE), e.g.
 * "HSL-1-CPE-1:IPADDR=10.0.0.5,PORT=80,URL=\"...\",DESCR=\"...\",SWINVOKED=N,SFP=Y".
 * Editable fields go in block 6 of ED-HSL-CPE; the software and SFP states are read only.
 */
public class DetectedCPEProperty extends Property {

	public static final DetectedCPEProperty AID = new DetectedCPEProperty(new TL1Position(2, 0), new TL1Position(0, 0), CAid.class);
	/**
	 * IPADDR is typed as IPAddress rather than String, and PORT as Integer.
	 */
	public static final DetectedCPEProperty IPADDR = new DetectedCPEProperty(new TL1Position(6, "IPADDR"), new TL1Position(1, "IPADDR"), IPAddress.class);
	public static final DetectedCPEProperty PORT = new DetectedCPEProperty(new TL1Position(6, "PORT"), new TL1Position(1, "PORT"), Integer.class);
	/**
	 * The quoted flag goes to these two fields only, whose values the record shows in double
	 * quotes.
	 */
	public static final DetectedCPEProperty URL = new DetectedCPEProperty(new TL1Position(6, "URL"), new TL1Position(1, "URL"), String.class, true);
	public static final DetectedCPEProperty DESCR = new DetectedCPEProperty(new TL1Position(6, "DESCR"), new TL1Position(1, "DESCR"), String.class, true);
	/**
	 * No command position is given here, only keyword SWINVOKED in response block 1; SFP is built
	 * the same way.
	 */
	public static final DetectedCPEProperty SWINVOKED = new DetectedCPEProperty(new TL1Position(1, "SWINVOKED"), BoolYN.class);
	public static final DetectedCPEProperty SFP = new DetectedCPEProperty(new TL1Position(1, "SFP"), BoolYN.class);

	private DetectedCPEProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type) {
		super(commandPos, responsePos, type);
	}

	private DetectedCPEProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type, boolean quoted) {
		super(commandPos, responsePos, type, quoted);
	}

	private DetectedCPEProperty(TL1Position responsePos, Class<?> type) {
		super(responsePos, type);
	}
}
