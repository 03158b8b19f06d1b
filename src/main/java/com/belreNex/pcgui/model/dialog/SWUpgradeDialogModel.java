package com.belreNex.pcgui.model.dialog;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.pcgui.model.DialogModel;

/**
 * Model of the software upgrade: INIT-SYS restarts the NE on its new software.
 */
public class SWUpgradeDialogModel extends DialogModel {

    public boolean performEdit() {
        ne.getInterface().executeCommand(new MetaLightCommand(CommandVerb.INIT, CommandModifier.SYS).createTL1Command());
        return true;
    }

    /** Whether the NE is the one the program is connected to (so the restart drops the connection). */
    public boolean isAttached() {
        return ne == ne.getPair().getCO();
    }
}
