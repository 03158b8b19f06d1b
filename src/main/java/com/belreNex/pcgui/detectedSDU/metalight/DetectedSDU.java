package com.belreNex.pcgui.detectedSDU.metalight;

import com.actelis.formatter.TL1Response;
import com.actelis.tl1.TL1ErrorException;
import com.actelis.tl1.TL1Interface;
import com.belreNex.pcgui.detectedSDU.logic.RemoteConnectionVLAN;
import com.belreNex.util.DebugUtil;

import java.io.IOException;

/**
 * An SDU detected behind the NE, reached over its own TL1 connection at its IP address. The TL1
 * port is the setting detectedSDU.port (default 3083).
 */
public class DetectedSDU {

	private final String ip;
	private final TL1Interface tl1Interface;
	private volatile TL1Response[] vlanResponses;
	private volatile TL1ErrorException retrieveError;

	public DetectedSDU(String ip) {
		this.ip = ip;
		tl1Interface = new TL1Interface(ip, Integer.getInteger("detectedSDU.port", 3083));
	}

	public String getDetectedSDUIp() {
		return ip;
	}

	public TL1Interface getInterface() {
		return tl1Interface;
	}

	/**
	 * Connects to the SDU and starts retrieving its VLAN management settings; the answer arrives
	 * later in rtrvVLANReceived or errorRetrive, which keep it.
	 */
	public void retrieveVLAN() throws IOException {
		tl1Interface.connect();
		new RemoteConnectionVLAN(this).perfromCommands();
	}

	public void rtrvVLANReceived(TL1Response[] tl1Responses) {
		DebugUtil.println("VLAN management of " + ip + ": " + tl1Responses[0].getText());
		vlanResponses = tl1Responses;
	}

	public void errorRetrive(TL1ErrorException tl1ErrorException) {
		DebugUtil.println("VLAN management of " + ip + " not retrieved: " + tl1ErrorException);
		retrieveError = tl1ErrorException;
	}

	/** The responses of the last retrieval; null before one arrived. */
	public TL1Response[] getVLANResponses() {
		return vlanResponses;
	}

	/** The refusal that ended the retrieval; null while there is none. */
	public TL1ErrorException getRetrieveError() {
		return retrieveError;
	}
}
