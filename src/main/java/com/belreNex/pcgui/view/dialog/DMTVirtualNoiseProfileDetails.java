/*
 * Details panel for VirtualNoise, with rows TxRefVnDs and TxRefVnUs.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTVirtualNoiseProfileDetails extends DMTAbstractProfileDetails {
	public DMTVirtualNoiseProfileDetails() {
		super("VirtualNoise", "TxRefVnDs", "TxRefVnUs");
	}
}
