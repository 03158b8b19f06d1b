/*
 * Details panel for the Rfi kind, with the single row RfiBands.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTRfiProfileDetails extends DMTAbstractProfileDetails {
	public DMTRfiProfileDetails() {
		super("Rfi", "RfiBands");
	}
}
