/*
 * Builds the details object for a DMT profile type by matching an AIDPrefix against thirteen
 * profile prefixes and creating the matching DMTAbstractProfileDetails subclass. The new object
 * has initDetails called on it before it is returned. Any prefix outside the thirteen, including
 * null, gives null, so callers must check the result.
 */
package com.belreNex.pcgui;

import com.actelis.mlenum.AIDPrefix;
import com.belreNex.pcgui.view.dialog.DMTAbstractProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTDPBOProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTINMProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTINPDelayProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTLineSpectrumProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTModeSpecProfileADSL2Details;
import com.belreNex.pcgui.view.dialog.DMTModeSpecProfileADSL2PLUSDetails;
import com.belreNex.pcgui.view.dialog.DMTModeSpecProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTModeSpecProfileVDSL2Details;
import com.belreNex.pcgui.view.dialog.DMTRateProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTRfiProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTSNRMarginProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTUPBOProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTVirtualNoiseProfileDetails;

public class DMTProfileDetailsFactory {

	/**
	 * Each call creates a fresh instance, so callers never share one details object.
	 */
	public static DMTAbstractProfileDetails getProfileDetails(AIDPrefix profileAid){

		DMTAbstractProfileDetails profileDetails = null;

		// The constant is the receiver of equals, so a null profileAid just fails each test
		// instead of throwing; the first match wins and the remaining branches are skipped.
		if((AIDPrefix.DMT_RATE_PROFILE).equals(profileAid)){
			profileDetails = new DMTRateProfileDetails();
		}else if((AIDPrefix.DMT_LN_SPEC_PROFILE).equals(profileAid)){	
			profileDetails = new DMTLineSpectrumProfileDetails();
		}else if((AIDPrefix.DMT_MODE_SPEC_PROFILE).equals(profileAid)){
			profileDetails = new DMTModeSpecProfileDetails();
		}else if((AIDPrefix.DMT_MODE_SPEC_ADSL2_PROFILE).equals(profileAid)){
			profileDetails = new DMTModeSpecProfileADSL2Details();
		}else if((AIDPrefix.DMT_MODE_SPEC_ADSL2PLUS_PROFILE).equals(profileAid)){
			profileDetails = new DMTModeSpecProfileADSL2PLUSDetails();
		}else if((AIDPrefix.DMT_MODE_SPEC_VDSL2_PROFILE).equals(profileAid)){
			profileDetails = new DMTModeSpecProfileVDSL2Details();
		}else if((AIDPrefix.DMT_UPBO_PROFILE).equals(profileAid)){
			profileDetails = new DMTUPBOProfileDetails();
		}else if((AIDPrefix.DMT_DPBO_PROFILE).equals(profileAid)){
			profileDetails = new DMTDPBOProfileDetails();
		}else if((AIDPrefix.DMT_RFI_PROFILE).equals(profileAid)){
			profileDetails = new DMTRfiProfileDetails();
		}else if((AIDPrefix.DMT_SNRM_PROFILE).equals(profileAid)){
			profileDetails = new DMTSNRMarginProfileDetails();
		}else if((AIDPrefix.DMT_INP_DELAY_PROFILE).equals(profileAid)){
			profileDetails = new DMTINPDelayProfileDetails();
		}else if((AIDPrefix.DMT_VN_PROFILE).equals(profileAid)){
			profileDetails = new DMTVirtualNoiseProfileDetails();
		}else if((AIDPrefix.DMT_INM_PROFILE).equals(profileAid)){
			profileDetails = new DMTINMProfileDetails();
		}

		// initDetails runs only once a subclass has been chosen, and it runs before the object
		// reaches the caller.
		if(profileDetails != null){
			profileDetails.initDetails();
		}

		// For example, AIDPrefix.DMT_SNRM_PROFILE returns an initialized
		// DMTSNRMarginProfileDetails, while an unmatched prefix returns null without
		// initialization.
		return profileDetails;
	}
}
