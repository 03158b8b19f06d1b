/*
 * Backs a dialog that edits only the DSX1 type, standard and framer on the system parameters
 * reached through getMetaLightNE().getSystemParams(). When SYS_STANDARD is supported, the type is
 * derived from the standard and framer; otherwise it is read as stored. The mapping helpers turn a
 * chosen type into the standard and framer to store, and isFramerChange reports whether a
 * selection would alter the framer. performEdit passes the parameters to doEditSystem(true) once
 * the setters have updated them.
 */
package com.belreNex.pcgui.model.dialog;

import com.actelis.mlenum.StringEnumeration;
import com.actelis.version.SupportItem;
import com.belreNex.mlenum.DSX1TYPE;
import com.belreNex.mlenum.SSMFramer;
import com.belreNex.mlenum.Standard;
import com.belreNex.pcgui.model.DialogModel;

public class DSX1TypeSystemConfigDialogModel extends DialogModel {

    /**
     * Gated on SYS_STANDARD support. A matching standard and framer pair wins; for example, ANSI
     * with FRM gives T1F. When there is no such support, or the pair matches no known type, the
     * stored type is returned.
     */
    public DSX1TYPE getDsx1Type() {
        if (isSupported(SupportItem.SYS_STANDARD)) {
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
     * The stored type is returned by getDsx1Type only when the standard and framer do not resolve
     * to a type, or when SYS_STANDARD is not supported.
     */
    public void setDsx1Type(DSX1TYPE type) {
        getMetaLightNE().getSystemParams().setDsx1Type(type);
    }

    public Standard getStandard() {
        return (Standard) getMetaLightNE().getSystemParams().getStandard();
    }

    public SSMFramer getDsx1Framer() {
        return (SSMFramer) getMetaLightNE().getSystemParams().getDsx1Framer();
    }

    public void setDsx1Framer(SSMFramer ssmFramer) {
        getMetaLightNE().getSystemParams().setDsx1Framer(ssmFramer);
    }

    @Override
    public String getTID() {
        return getMetaLightNE().getSystemParams().getTID();
    }

    @Override
    public boolean  performEdit() {

        getMetaLightNE().getSystemParams().doEditSystem(true);

        return true;
    }

    @Override
    public Object[] getTitleParams() {
        return new Object[]{getMetaLightNE().getSystemParams().getNodeConfig(), ne.getTID()};
    }

    /**
     * Get DSX1 Type , corresponding Standard and Framer settings in format of <Standard, Framer>
     */
    public StringEnumeration[] getDSX1TypeFramerStandard(DSX1TYPE dsx1Type) {
        // Slot 0 holds the standard and slot 1 holds the framer. Both slots stay null for a null
        // or unrecognised type.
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
        // Null for a null or unrecognised type.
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
        // Scans 1-based (CES port, DSX1 port) pairs and stops at the first enabled port. If either
        // count is zero, the result is false.
        for(int z = 1; z <= ne.getCESPortCount(); z++) {
            for(int j = 1; j <= ne.getDSx1PortCount(); j++) {
                if(ne.getIDSx1Port(z, j).isEnabled())
                    return true;
            }
        }
        return false;
    }

    public boolean isTypeT1() {
        // This check is gated on PWE support, while isTypeE1 is gated on SYS_STANDARD. Each falls
        // back to the derived DSX1 type when its support item is absent.
        if(ne.isSupported(SupportItem.PWE))
            return Standard.ANSI.equals(getStandard());
        else
            return DSX1TYPE.T1F.equals(getDsx1Type())|| DSX1TYPE.T1UNF.equals(getDsx1Type());
    }
    public boolean isTypeE1() {
        if(ne.isSupported(SupportItem.SYS_STANDARD))
            return Standard.ETSI.equals(getStandard());
        else
            return DSX1TYPE.E1F.equals(getDsx1Type())|| DSX1TYPE.E1UNF.equals(getDsx1Type());
    }
    public StringEnumeration getDSX1TypeFramer(DSX1TYPE dsx1Type) {
        StringEnumeration framer = null;

        if (DSX1TYPE.T1F.equals(dsx1Type) || DSX1TYPE.E1F.equals(dsx1Type)) {
            framer = SSMFramer.FRM;
        }
        else if (DSX1TYPE.T1UNF.equals(dsx1Type) || DSX1TYPE.E1UNF.equals(dsx1Type)) {
            framer = SSMFramer.UNFRM;
        }

        return framer;
    }

    public boolean isFramerChange(DSX1TYPE newFramerSelect) {
        // Calls equals on the mapped framer, so the selection must be one of the four known types.
        // It compares against the framer held by ne's system parameters.
        return (!getDSX1TypeFramer(newFramerSelect).equals(ne.getISystemParams().getDsx1Framer()));
    }

}
