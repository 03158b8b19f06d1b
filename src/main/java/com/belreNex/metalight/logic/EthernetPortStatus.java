package com.belreNex.metalight.logic;

import com.actelis.mlenum.CAid;
import com.belreNex.metalight.EthernetPort;
import com.belreNex.metalight.MetaLightNE;

/**
 * The mirror role of an Ethernet port (the port's MIRROR keyword): not mirrored, mirror source or
 * mirror destination.
 */
public enum EthernetPortStatus {
	NONE("NONE"), MIRRORSRC("SRC"), MIRRORDST("DST");

	private final String text;

	private EthernetPortStatus(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	/** The mirror role of the NE's port with this AID. */
	public static EthernetPortStatus getEthernetPortMirrorStatus(CAid aid, MetaLightNE ne) {
		return ((EthernetPort) ne.getIEthernetPort(aid)).getMirror();
	}
}
