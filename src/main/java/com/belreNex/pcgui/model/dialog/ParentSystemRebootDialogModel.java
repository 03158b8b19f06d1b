package com.belreNex.pcgui.model.dialog;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.pcgui.ExcHandler;
import com.actelis.tl1.TL1ErrorException;
import com.belreNex.pcgui.model.DialogModel;

/**
 * Model of the reboot dialog: restarts the selected system with INIT-SYS on its AID.
 */
public class ParentSystemRebootDialogModel extends DialogModel {

	@Override
	public boolean performEdit() {
		return execute(CommandVerb.INIT, CommandModifier.SYS);
	}

	/**
	 * Sends the command to the selected entity's AID. A refusal is shown and gives false.
	 */
	protected boolean execute(CommandVerb verb, CommandModifier... modifiers) {
		MetaLightCommand cmd = new MetaLightCommand(verb, modifiers);
		cmd.setAidWithoutChangeModifier(getEntity().getAid().toString());
		try {
			ne.getInterface().executeCommand(cmd.createTL1Command());
			return true;
		} catch (TL1ErrorException e) {
			new ExcHandler().exceptionParser(e);
			return false;
		}
	}
}
