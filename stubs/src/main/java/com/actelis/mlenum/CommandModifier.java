/* Replacement of the outside TL1 library: TL1 command modifiers; the TL1 text is the name with '_' as '-'. */
package com.actelis.mlenum;

public enum CommandModifier implements AIDType {
	ACL,
	ALL,
	ALM,
	CESCLOCK,
	CFM,
	CLOCK,
	CPE,
	DMTTEMPLATE,
	DMT_DPBOPROFILE,
	DMT_INMPROFILE,
	DMT_INPDELAYPROFILE,
	DMT_LNSPECPROFILE,
	DMT_MODESPECADSL2PLUSPROFILE,
	DMT_MODESPECADSL2PROFILE,
	DMT_MODESPECPROFILE,
	DMT_MODESPECVDSL2PROFILE,
	DMT_RATEPROFILE,
	DMT_RFIPROFILE,
	DMT_SNRMPROFILE,
	DMT_UPBOPROFILE,
	DMT_VNPROFILE,
	DOMAIN,
	DSX1,
	ETH,
	HOST,
	HSL,
	L2CP,
	MA,
	MAC,
	MGMT,
	PORT,
	SFP,
	SW,
	SYS,
	USER,
	VLAN,
	;

	@Override
	public String toString() {
		return name().replace('_', '-');
	}
}
