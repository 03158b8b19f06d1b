/* Replacement of the outside TL1 library: AID prefixes; the TL1 text is the prefix. */
package com.actelis.mlenum;

public enum AIDPrefix {
	ALL("ALL"),
	DMT_RATE_PROFILE("RATE"),
	DMT_LN_SPEC_PROFILE("LNSPEC"),
	DMT_MODE_SPEC_PROFILE("MODESPEC"),
	DMT_MODE_SPEC_ADSL2_PROFILE("MODESPECADSL2"),
	DMT_MODE_SPEC_ADSL2PLUS_PROFILE("MODESPECADSL2PLUS"),
	DMT_MODE_SPEC_VDSL2_PROFILE("MODESPECVDSL2"),
	DMT_UPBO_PROFILE("UPBO"),
	DMT_DPBO_PROFILE("DPBO"),
	DMT_RFI_PROFILE("RFI"),
	DMT_SNRM_PROFILE("SNRM"),
	DMT_INP_DELAY_PROFILE("INPDELAY"),
	DMT_VN_PROFILE("VN"),
	DMT_INM_PROFILE("INM"),
	;

	private final String value;

	AIDPrefix(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
