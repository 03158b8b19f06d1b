/*
 * Details panel for SnrMargin, with rows TargetSnrmDs and TargetSnrmUs.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTSNRMarginProfileDetails extends DMTAbstractProfileDetails {
	public DMTSNRMarginProfileDetails() {
		super("SnrMargin", "TargetSnrmDs", "TargetSnrmUs");
	}
}
