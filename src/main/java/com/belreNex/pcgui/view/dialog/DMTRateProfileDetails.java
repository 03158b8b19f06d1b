/*
 * Details panel for the Rate kind: minimum and maximum rate rows, downstream first and then
 * upstream.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTRateProfileDetails extends DMTAbstractProfileDetails {
	public DMTRateProfileDetails() {
		super("Rate", "MinRateDs", "MaxRateDs", "MinRateUs", "MaxRateUs");
	}
}
