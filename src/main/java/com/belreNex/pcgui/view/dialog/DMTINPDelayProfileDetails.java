/*
 * Details panel for the InpDelay kind, with rows MinInpDs and MaxDelayDs.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTINPDelayProfileDetails extends DMTAbstractProfileDetails {
	public DMTINPDelayProfileDetails() {
		super("InpDelay", "MinInpDs", "MaxDelayDs");
	}
}
