/*
 * Details panel for the Dpbo kind, with labelled rows Esel and Mus.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTDPBOProfileDetails extends DMTAbstractProfileDetails {
	public DMTDPBOProfileDetails() {
		super("Dpbo", "Esel", "Mus");
	}
}
