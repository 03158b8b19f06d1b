package com.belreNex.pcgui.model.dialog;

import com.actelis.mlenum.BoolYN;
import com.belreNex.metalight.EthernetPort;
import com.belreNex.mlenum.SSMQLevel;
import com.belreNex.mlenum.Standard;
import com.belreNex.pcgui.model.DialogModel;

/**
 * Model of the SSM settings of the selected Ethernet port: its SSM quality level and whether it
 * may send SSM, under the system's SSM standard.
 */
public class SSMEthernetDialogModel extends DialogModel {

    private EthernetPort getPort() {
        return (EthernetPort) getEntity();
    }

    public boolean isHalfMode() {
        return getPort().isHalfDuplex();
    }

    public boolean isPortSynchE() {
        return getPort().isSyncE();
    }

    public Standard getSystemSSMStandard() {
        return (Standard) ne.getSystemParams().getStandard();
    }

    /** "Do not use" of the standard's list, shown when the port has no level. */
    public SSMQLevel getDefaultSsmql() {
        return Standard.ANSI.equals(getSystemSSMStandard()) ? SSMQLevel.DUS : SSMQLevel.DNU;
    }

    public void setSsmql(SSMQLevel ssmql) {
        getPort().setSsmql(ssmql);
    }

    public void setAllowSSMOut(BoolYN allow) {
        getPort().setAllowssmout(allow);
    }

    /** Sends the values set above to the port (ED-ETH). */
    public boolean performEdit() {
        getPort().updateAgent();
        return true;
    }
}
