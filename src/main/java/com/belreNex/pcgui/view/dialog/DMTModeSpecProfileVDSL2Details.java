/*
 * Details panel for ModeSpecVdsl2; it has the same three rows as the other mode-spec panels and
 * its own title.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTModeSpecProfileVDSL2Details extends DMTAbstractProfileDetails {
	public DMTModeSpecProfileVDSL2Details() {
		super("ModeSpecVdsl2", "MaxNomAtpDs", "MaxNomAtpUs", "PsdMask");
	}
}
