/*
 * Details panel for ModeSpec, with rows MaxNomAtpDs, MaxNomAtpUs and PsdMask.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTModeSpecProfileDetails extends DMTAbstractProfileDetails {
	public DMTModeSpecProfileDetails() {
		super("ModeSpec", "MaxNomAtpDs", "MaxNomAtpUs", "PsdMask");
	}
}
