/*
 * Details panel for ModeSpecAdsl2; it shares its three rows with the other mode-spec panels.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTModeSpecProfileADSL2Details extends DMTAbstractProfileDetails {
	public DMTModeSpecProfileADSL2Details() {
		super("ModeSpecAdsl2", "MaxNomAtpDs", "MaxNomAtpUs", "PsdMask");
	}
}
