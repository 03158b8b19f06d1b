package com.belreNex.pcgui.detectedCpes.model;

import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.metalight.DetectedCPE;
import com.belreNex.pcgui.model.dialog.ParentSystemRebootDialogModel;

/**
 * Reboot model of a detected CPE: besides the reboot, it cancels the CPE's invoked software or
 * restarts its SFP.
 */
public class DetectedCPERebootDialogModel extends ParentSystemRebootDialogModel {

	public boolean isInvoked() {
		return ((DetectedCPE) getEntity()).isSwInvoked();
	}

	public boolean isCpeSupportMitopSFP() {
		return ((DetectedCPE) getEntity()).isSfpSupported();
	}

	public boolean performCancelSoftware() {
		return execute(CommandVerb.CANC, CommandModifier.SW);
	}

	public boolean performInitSFPMitop() {
		return execute(CommandVerb.INIT, CommandModifier.SYS, CommandModifier.SFP);
	}
}
