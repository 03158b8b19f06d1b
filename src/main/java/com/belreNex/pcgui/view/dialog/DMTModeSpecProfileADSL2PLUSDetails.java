/*
 * Details panel for ModeSpecAdsl2Plus; only its title key differs from the other mode-spec panels.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTModeSpecProfileADSL2PLUSDetails extends DMTAbstractProfileDetails {
	public DMTModeSpecProfileADSL2PLUSDetails() {
		super("ModeSpecAdsl2Plus", "MaxNomAtpDs", "MaxNomAtpUs", "PsdMask");
	}
}
