package com.belreNex.pcgui.model.dialog;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.metalight.logic.SWStatus;
import com.belreNex.pcgui.model.DialogModel;

/**
 * Model of the software cancel (CANC-SW).
 */
public class SWCancelDialogModel extends DialogModel {

    /**
     * True when cancelling reverts to the previous release with a reboot; false while a software
     * copy is still loading, when cancelling only stops it.
     */
    public boolean isShowWarningMessage() {
        return SWStatus.getSWStatus(ne.getCopyRevProgress()) != SWStatus.LOADING;
    }

    public boolean performEdit() {
        ne.getInterface().executeCommand(new MetaLightCommand(CommandVerb.CANC, CommandModifier.SW).createTL1Command());
        return true;
    }
}
