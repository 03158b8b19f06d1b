/*
 * Details panel for Upbo, with rows ModeEwl, Ewl, PsdA and PsdB.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTUPBOProfileDetails extends DMTAbstractProfileDetails {
	public DMTUPBOProfileDetails() {
		super("Upbo", "ModeEwl", "Ewl", "PsdA", "PsdB");
	}
}
