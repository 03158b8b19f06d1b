package com.belreNex.metalight;

/**
 * A port that tunnels an L2CP MAC address, on one VLAN.
 */
public class L2CPPort {

	private final Integer vid;

	public L2CPPort(Integer vid) {
		this.vid = vid;
	}

	/** The VLAN of the tunnel, or null when the port tunnels untagged. */
	public Integer getVId() {
		return vid;
	}
}
