/*
 * Backs the DSX1 system configuration dialog by reading and writing DSX1, CES and PWE fields on
 * one shared system parameters object, which every getter and setter reaches through
 * getMetaLightNE().getSystemParams(). Setters only change that object, and performEdit then calls
 * doEditSystem(true) on it, so values should be set before performEdit runs. The DSX1 type is
 * either read as stored or, with PWE support, derived from the stored standard and framer. The CES
 * load minimum, maximum and default branch on that type, on whether the framer is unframed, and on
 * the retiming and protocol the dialog passes in.
 */
package com.belreNex.pcgui.model.dialog;

import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.StringEnumeration;
import com.actelis.version.SupportItem;
import com.belreNex.metalight.logic.SWStatus;
import com.belreNex.mlenum.DSX1TYPE;
import com.belreNex.mlenum.PweProtocol;
import com.belreNex.mlenum.PweRetiming;
import com.belreNex.mlenum.SSMFramer;
import com.belreNex.mlenum.Standard;
import com.belreNex.pcgui.model.DialogModel;

public class DSX1SystemConfigDialogModel extends DialogModel {
    /**
     * Frame-count bounds and default returned for the framed types T1F and E1F when PWE is not
     * supported. MIN and MAX are also used by getMinCesLoadFrame and getMaxCesLoadFrame, and MIN
     * is the fallback result of getMinCesLoadByte.
     */
    public static int CELLOADBYFRAME_DEFAULT = 8;
    public static int CELLOADBYFRAME_MIN = 1;
    private static int CELLOADBYFRAME_MAX = 32;

    /**
     * Byte bounds and defaults for the unframed types when PWE is not supported. E1UNF gets 32 to
     * 512 with default 256. For T1UNF, getMinCesLoadByte returns its own literal 48 rather than
     * CELLOADBYBYTE_T1UNF_MIN. E1UNF_DEFAULT is also the fallback of getMaxCesLoadByte, and
     * T1UNF_DEFAULT is the fallback of getDefaultCesLoad.
     */
    public static int CELLOADBYBYTE_E1UNF_MIN = 32;
    public static int CELLOADBYBYTE_E1UNF_MAX = 512;
    private static int CELLOADBYBYTE_E1UNF_DEFAULT = 256;
    public static int CELLOADBYBYTE_T1UNF_MIN = 24;
    public static int CELLOADBYBYTE_T1UNF_MAX = 768;
    private static int CELLOADBYBYTE_T1UNF_DEFAULT = 192;

    /**
     * With PWE support, the type is derived from the stored standard and framer pair; for example,
     * ETSI with UNFRM gives E1UNF. If PWE is not supported, or the pair matches none of the four
     * cases (for instance, one of them is null), the stored DSX1 type is returned instead.
     */
    public DSX1TYPE getDsx1Type() {
        if (isSupported(SupportItem.PWE)) {
            if (Standard.ANSI.equals(getStandard()) && SSMFramer.FRM.equals(getDsx1Framer())) {
                return DSX1TYPE.T1F;
            }
            else if (Standard.ANSI.equals(getStandard()) && SSMFramer.UNFRM.equals(getDsx1Framer())) {
                return DSX1TYPE.T1UNF;
            }
            else if (Standard.ETSI.equals(getStandard()) && SSMFramer.FRM.equals(getDsx1Framer())) {
                return DSX1TYPE.E1F;
            }
            else if (Standard.ETSI.equals(getStandard()) && SSMFramer.UNFRM.equals(getDsx1Framer())) {
                return DSX1TYPE.E1UNF;
            }
        }
        return getMetaLightNE().getSystemParams().getDsx1Type();
    }
    /**
     * Stores the type directly. When PWE is supported, getDsx1Type reads the standard and framer
     * first, so this value is only returned when that pair does not match a known type.
     */
    public void setDsx1Type(DSX1TYPE type) {
        getMetaLightNE().getSystemParams().setDsx1Type(type);
    }

    public Integer getCesJBufSize() {
        return getMetaLightNE().getSystemParams().getCesJBufSize();
    }

    /**
     * Casts the stored value, so it relies on the parameters holding a PweProtocol here; the same
     * applies to the other casting getters below.
     */
    public PweProtocol getPweProtocol() {
        return (PweProtocol) getMetaLightNE().getSystemParams().getPweProtocol();
    }

	public PweRetiming getPweRetiming() {
		return (PweRetiming) getMetaLightNE().getSystemParams().getPweRetiming();
	}

	public String getPweOwnIp() {
		return getMetaLightNE().getSystemParams().getPweOwnIp();
	}

	public Integer getPweCos() {
		return getMetaLightNE().getSystemParams().getPweCos();
	}

	public Integer getPweTos() {
		return getMetaLightNE().getSystemParams().getPweTos();
	}

	public Integer getPweUdpSa() {
		return getMetaLightNE().getSystemParams().getPweUdpSa();
	}

    public String getPweOwnAMac() {
        return getMetaLightNE().getSystemParams().getPweOwnAMac();
    }

    public BoolYN getSSM() {
        return getMetaLightNE().getSystemParams().getSSM();
    }

    public Standard getStandard() {
        return (Standard) getMetaLightNE().getSystemParams().getStandard();
    }
    public SSMFramer getDsx1Framer() {
        return (SSMFramer) getMetaLightNE().getSystemParams().getDsx1Framer();
    }

    /**
     * This and the following setters write straight into the shared system parameters object,
     * where the matching getters read the value back.
     */
    public void setPweProtocol(PweProtocol newValue) {
        getMetaLightNE().getSystemParams().setPweProtocol(newValue);
    }

	public void setPweRetiming(PweRetiming newValue) {
		getMetaLightNE().getSystemParams().setPweRetiming(newValue);
	}

	public void setPweOwnIp(String newValue) {
		getMetaLightNE().getSystemParams().setPweOwnIp(newValue);
	}

	public void setPweCos(Integer newValue) {
		getMetaLightNE().getSystemParams().setPweCos(newValue);
	}

	public void setPweTos(Integer newValue) {
		getMetaLightNE().getSystemParams().setPweTos(newValue);
	}

	public void setPweUdpSa(Integer newValue) {
		getMetaLightNE().getSystemParams().setPweUdpSa(newValue);
	}

    public void setPweOwnAMac(String newValue) {
        getMetaLightNE().getSystemParams().setPweOwnAMac(newValue);
    }

    public void setDsx1Framer(SSMFramer ssmFramer) {
        getMetaLightNE().getSystemParams().setDsx1Framer(ssmFramer);
    }

    public void setCesJBufSize(Integer size) {
        getMetaLightNE().getSystemParams().setCesJBufSize(size);
    }

    public Integer getCesLoadByFrames() {
        return getMetaLightNE().getSystemParams().getCesLoadByFrames();
    }

    public void setCesLoadByFrames(Integer type) {
        getMetaLightNE().getSystemParams().setCesLoadByFrames(type);
    }

    public Integer getCesLoadByBytes() {
        return getMetaLightNE().getSystemParams().getCesLoadByBytes();
    }

    public void setCesLoadByBytes(Integer type) {
        getMetaLightNE().getSystemParams().setCesLoadByBytes(type);

    }

    @Override
    public String getTID() {
        return getMetaLightNE().getSystemParams().getTID();
    }

    @Override
    public boolean  performEdit() {

        // Passes the accumulated parameter changes to doEditSystem with true. The method returns
        // true whatever that call does, unless it throws.
        getMetaLightNE().getSystemParams().doEditSystem(true);

        return true;
    }

    @Override
    public Object[] getTitleParams() {
        // Title arguments, in order: the node configuration from the system parameters, then the
        // TID of ne.
        return new Object[]{getMetaLightNE().getSystemParams().getNodeConfig(), ne.getTID()};
    }

    /**
     * This function return whether software downloading process is in progress.
     * @return          true -  downloading software now
    *                   false - no software downloading now
     */
    public boolean isDownloading() {
        // Turns the copy revision progress into an SWStatus; only LOADING counts as downloading.
        SWStatus status = SWStatus.getSWStatus(getMetaLightNE().getCopyRevProgress());
        if (status == SWStatus.LOADING)
            return true;
        return false;
    }

    /**
     * Get DSX1 Type , corresponding Standard and Framer settings in format of <Standard, Framer>
     */
    public StringEnumeration[] getDSX1TypeFramerStandard(DSX1TYPE dsx1Type) {
        // Slot 0 holds the standard and slot 1 holds the framer. The two if chains test distinct
        // types, so at most one pair is written. A null or unrecognised type leaves both slots
        // null.
        StringEnumeration dsx1TypeSelect[] = new StringEnumeration[2];
        if (DSX1TYPE.T1F.equals(dsx1Type)) {
            dsx1TypeSelect[0] = Standard.ANSI;
            dsx1TypeSelect[1] = SSMFramer.FRM;
        } else if (DSX1TYPE.T1UNF.equals(dsx1Type)) {
            dsx1TypeSelect[0] = Standard.ANSI;
            dsx1TypeSelect[1] = SSMFramer.UNFRM;
        }
        if (DSX1TYPE.E1F.equals(dsx1Type)) {
            dsx1TypeSelect[0] = Standard.ETSI;
            dsx1TypeSelect[1] = SSMFramer.FRM;
        } else if (DSX1TYPE.E1UNF.equals(dsx1Type)) {
            dsx1TypeSelect[0] = Standard.ETSI;
            dsx1TypeSelect[1] = SSMFramer.UNFRM;
        }
        return dsx1TypeSelect;
    }
    public StringEnumeration getDSX1TypeStandard(DSX1TYPE dsx1Type) {
        // Returns null for a null or unrecognised type.
        StringEnumeration standard = null;

        if (DSX1TYPE.T1F.equals(dsx1Type) || DSX1TYPE.T1UNF.equals(dsx1Type)) {
            standard = Standard.ANSI;
        }
        else if (DSX1TYPE.E1F.equals(dsx1Type) || DSX1TYPE.E1UNF.equals(dsx1Type)) {
            standard = Standard.ETSI;
        }

        return standard;
    }

    /**
   * Check is there any of the DS1 port are enabled
   * @return  true  - there is at least one DS1 enabled
     *          false - no DS1 enabled
   */
    public boolean isDSX1PortEnable() {
        // Ports are addressed 1-based by (CES port, DSX1 port). The loop returns on the first
        // enabled port, so a count of zero on either side gives false.
        for(int z = 1; z <= ne.getCESPortCount(); z++) {
            for(int j = 1; j <= ne.getDSx1PortCount(); j++) {
                if(ne.getIDSx1Port(z, j).isEnabled())
                    return true;
            }
        }
        return false;
    }

    /*
    * return true if system supported DSx1 type is unframed type
    * */
    public boolean isUnframedType() {
        // Compares by getValue() rather than by identity, so distinct instances carrying the same
        // value still match.
        return SSMFramer.UNFRM.getValue().equals(getDsx1Framer().getValue());
    }
    /**
     * Returns the minimum CES load for the DSX1 type, or for the selected PWE
     * retiming and protocol when PWE is supported.
     */

    public int getMinCesLoadByte(DSX1TYPE dsx1Type, PweRetiming selectedPweRetiming, PweProtocol selectedPweProtocol) {
        // With PWE support, the result depends on the selected retiming first, then the selected
        // protocol, then the framer and standard. For example, DIFF_ENH with an unframed T1 gives
        // 36, while CESOETH with a framed type gives 2. The dsx1Type argument is read only when
        // PWE is not supported.
        if (isSupported(SupportItem.PWE)) {

            // If no retiming is stored, none of the PWE branches apply and the method falls
            // through to return CELLOADBYFRAME_MIN, which is 1.
            if(getPweRetiming() != null){
                if (selectedPweRetiming != null && (PweRetiming.DIFF_ENH.equals(selectedPweRetiming))) {
                    if (isUnframedType()) {
                        if (isTypeT1()) {
                            return 36;
                        } else {
                            return 32;
                        }
                    } else {
                        if (isTypeT1()) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                }
                else if (selectedPweProtocol != null && (PweProtocol.CESOETH.equals(selectedPweProtocol))) {
                    if (isUnframedType()) {
                        return 64;
                    } else {
                        return 2;
                    }
                }
                else {
                    if (isUnframedType()) {
                        return 32;
                    } else {
                        return 1;
                    }
                }
            }
        } else {
            // Without PWE, the passed type decides alone: T1F gives 2, E1F gives 1, T1UNF gives
            // 48, and E1UNF gives 32.
            if (dsx1Type == DSX1TYPE.T1F) {
                return 2;
            } else if (dsx1Type == DSX1TYPE.E1F) {
                return CELLOADBYFRAME_MIN;
            } else if (dsx1Type == DSX1TYPE.T1UNF) {
                return 48;
            } else if (dsx1Type == DSX1TYPE.E1UNF) {
                return CELLOADBYBYTE_E1UNF_MIN;
            }
        }
        // Reached for a null or unknown type without PWE, or with PWE when no retiming is stored.
        return CELLOADBYFRAME_MIN;
    }

    /**
     * Returns the maximum CES load for the DSX1 type, or for the selected PWE
     * retiming and protocol when PWE is supported.
     */

    public int getMaxCesLoadByte(DSX1TYPE dsx1Type, PweRetiming selectedPweRetiming, PweProtocol selectedPweProtocol) {
        // PWE ranges follow the same branch order as getMinCesLoadByte. DIFF_ENH allows up to 900
        // when unframed and 40 when framed. Every other retiming, CESOETH or not, allows 512 when
        // unframed and 32 when framed.
        if (isSupported(SupportItem.PWE)) {

            if(getPweRetiming() != null){
                if (selectedPweRetiming != null && (PweRetiming.DIFF_ENH.equals(selectedPweRetiming))) {
                    if(isUnframedType()) {
                        return 900;
                    }
                    return 40;
                }
                else if (selectedPweProtocol != null && (PweProtocol.CESOETH.equals(selectedPweProtocol))) {
                    if(isUnframedType()) {
                        return 512;
                    }
                    return 32;
                }
                else {
                    if(isUnframedType()) {
                        return 512;
                    }
                    return 32;
                }
            }
        }

        else {
            // Without PWE, both framed types share the frame maximum of 32, and the unframed types
            // use their byte maxima of 768 for T1UNF and 512 for E1UNF.
            if (dsx1Type == DSX1TYPE.T1F || dsx1Type == DSX1TYPE.E1F) {
                return CELLOADBYFRAME_MAX;
            } else if (dsx1Type == DSX1TYPE.T1UNF) {
                return CELLOADBYBYTE_T1UNF_MAX;
            } else if (dsx1Type == DSX1TYPE.E1UNF) {
                return CELLOADBYBYTE_E1UNF_MAX;
            }
        }
        // Fallback of 256, returned when PWE is supported but no retiming is stored, or for an
        // unknown type without PWE.
        return CELLOADBYBYTE_E1UNF_DEFAULT;
    }

    /**
     * Returns the default CES load for the DSX1 type, or for the selected PWE
     * retiming when PWE is supported.
     */

    public int getDefaultCesLoad(DSX1TYPE dsx1Type, PweRetiming selectedPweRetiming) {
        // With PWE and DIFF_ENH retiming, unframed T1 defaults to 192, other unframed types to
        // 256, and framed types to 8. The non-DIFF_ENH branches give 256 when unframed and 8 when
        // framed.
        if (isSupported(SupportItem.PWE)) {

            if(getPweRetiming() != null){
                if (selectedPweRetiming != null && (PweRetiming.DIFF_ENH.equals(selectedPweRetiming))) {
                    if(isUnframedType()) {
                        if(isTypeT1()) {
                            return 192;
                        }
                        return 256;
                    }
                    return 8;
                }
                else if (PweProtocol.CESOETH.equals(getPweProtocol())) {
                        if (isUnframedType()) {
                            return 256;
                        }
                    return 8;
                }
                else {
                    if(isUnframedType()) {
                        return 256;
                    }
                    return 8;
                }
            }
        }

        else {
            if (dsx1Type == DSX1TYPE.T1F || dsx1Type == DSX1TYPE.E1F) {
                return CELLOADBYFRAME_DEFAULT;
            } else if (dsx1Type == DSX1TYPE.T1UNF) {
                return CELLOADBYBYTE_T1UNF_DEFAULT;
            } else if (dsx1Type == DSX1TYPE.E1UNF) {
                return CELLOADBYBYTE_E1UNF_DEFAULT;
            }
        }
        // Fallback of 192, returned when PWE is supported but no retiming is stored, or for an
        // unknown type without PWE.
        return CELLOADBYBYTE_T1UNF_DEFAULT;
    }

    /**
     * Returns the minimum CES load by frames.
     */

    public int getMinCesLoadFrame(DSX1TYPE dsx1Type) {
        // The dsx1Type argument is not used; the stored standard (without PWE, the stored type)
        // decides, so T1 needs at least 2 frames and anything else at least 1.
        if (isTypeT1())
            return 2;
        else
            return CELLOADBYFRAME_MIN;
    }

    public boolean isPWERtimingDiffEnh() {
        // Both retiming checks return false without PWE support or without a stored retiming. They
        // compare by getValue() rather than by identity.
        if (isSupported(SupportItem.PWE) && (getPweRetiming() != null)) {
            return getPweRetiming().getValue().equals(PweRetiming.DIFF_ENH.getValue());
        }
        return false;
    }

    public boolean isPWERtimingAdaptive() {
        if (isSupported(SupportItem.PWE) && (getPweRetiming() != null)) {
            return getPweRetiming().getValue().equals(PweRetiming.ADAPTIVE.getValue());
        }
        return false;
    }

    /**
     * Returns the maximum CES load by frames.
     */
    public int getMaxCesLoadFrame(DSX1TYPE dsx1Type) {
        // The argument is ignored; the result is always 32.
        return CELLOADBYFRAME_MAX;
    }
    public boolean isTypeT1() {
        // With PWE support, only the stored standard is consulted. Otherwise the derived DSX1 type
        // must be T1F or T1UNF.
        if(ne.isSupported(SupportItem.PWE))
            return Standard.ANSI.equals(getStandard());
        else
            return DSX1TYPE.T1F.equals(getDsx1Type())|| DSX1TYPE.T1UNF.equals(getDsx1Type());
    }
    public boolean isTypeE1() {
        // This check is gated on SYS_STANDARD support, not PWE. When that support is present it
        // tests the stored standard for ETSI; otherwise the type must be E1F or E1UNF.
        if(ne.isSupported(SupportItem.SYS_STANDARD))
            return Standard.ETSI.equals(getStandard());
        else
            return DSX1TYPE.E1F.equals(getDsx1Type())|| DSX1TYPE.E1UNF.equals(getDsx1Type());
    }

    public StringEnumeration getDSX1TypeFramer(DSX1TYPE dsx1Type) {
        StringEnumeration framer = null;

        // Null for a null or unrecognised type.
        if (DSX1TYPE.T1F.equals(dsx1Type) || DSX1TYPE.E1F.equals(dsx1Type)) {
            framer = SSMFramer.FRM;
        }
        else if (DSX1TYPE.T1UNF.equals(dsx1Type) || DSX1TYPE.E1UNF.equals(dsx1Type)) {
            framer = SSMFramer.UNFRM;
        }

        return framer;
    }

    public boolean isFramerChange(DSX1TYPE newFramerSelect) {
        // Compares the framer implied by the selected type with the framer held by ne's system
        // parameters. It calls equals on the mapped framer, so the selection must be one of the
        // four known types.
        return (!getDSX1TypeFramer(newFramerSelect).equals(ne.getISystemParams().getDsx1Framer()));
    }

    /**
     * With PWE support and a stored retiming, the result comes from the selected protocol and
     * retiming: CESOETH with DIFF_ENH gives 26, CESOETH with any other retiming gives 38, another
     * protocol with DIFF_ENH gives 2, and anything else gives 14. Without PWE support, or without
     * a stored retiming, the result is 26.
     */
    public int getValidPayloadChannel(PweRetiming selectedPweRetiming, PweProtocol selectedPweProtocol){
        if(isSupported(SupportItem.PWE)){
            if(getPweRetiming() != null){
                if (selectedPweProtocol != null && (PweProtocol.CESOETH.equals(selectedPweProtocol))) {
                    if (selectedPweRetiming != null && (PweRetiming.DIFF_ENH.equals(selectedPweRetiming))) {
                        return 26;
                    } else {
                        return 38;
                    }
                } else {
                    if (selectedPweRetiming != null && (PweRetiming.DIFF_ENH.equals(selectedPweRetiming))) {
                        return 2;
                    }else {
                        return 14;
                    }
                }
            }
            else{
                        return 26;
            }
        }else{
            return 26;
        }
    }
}
