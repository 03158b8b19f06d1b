/*
 * Details panel for LineSpectrum, with rows Adsl2Mode, Adsl2PlusMode and Vdsl2Mode from top to
 * bottom.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTLineSpectrumProfileDetails extends DMTAbstractProfileDetails {
	public DMTLineSpectrumProfileDetails() {
		super("LineSpectrum", "Adsl2Mode", "Adsl2PlusMode", "Vdsl2Mode");
	}
}
