/*
 * Details panel for the Inm kind, with rows TimeOffset, TimeStep, ClusterContinuation and
 * EquivalentInpMode in order.
 */
package com.belreNex.pcgui.view.dialog;

@SuppressWarnings("serial")
public class DMTINMProfileDetails extends DMTAbstractProfileDetails {
	public DMTINMProfileDetails() {
		super("Inm", "TimeOffset", "TimeStep", "ClusterContinuation", "EquivalentInpMode");
	}
}
