package com.belreNex.pcgui.view.dialog;

import com.actelis.mlenum.AIDType;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.util.Tl1CommandBuilder;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.model.DialogModel;
import com.belreNex.pcgui.model.dialog.SWUpgradeDialogModel;
import com.belreNex.pcgui.view.DialogContent;

/**
 * Dialog content for the INIT command with the SYS modifier, warning first and rebooting the
 * attached connection afterwards.
 */
public class SWUpgradeDialogContent
extends DialogContent {

  /**
   * SWUpgradeDialogContent
   * @param newControlDialog ControlDialog
   */
  public SWUpgradeDialogContent(ControlDialog newControlDialog) {
    super(newControlDialog);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * execute the command and reboot the attached connection if attached
   * @return boolean
   */
  public boolean performEdit() {
    // This local variable hides the inherited model field.
    SWUpgradeDialogModel model = (SWUpgradeDialogModel) super.getModelObject();

    // The reboot follows only when the model's command succeeded and the model is attached, and
    // the model's result is returned.
    boolean done = model.performEdit();
    if( done && model.isAttached() ) {
      // When attached, every object in this chain must be non-null.
      model.getMetaLightNE().getPair().getNetworkElement().getConnectionManager().rebootAttached();
    }
    return done;
  }

  /**
   * return the SWUpgradeDialogModel
   * @return Class
   */
  public Class<? extends DialogModel> getModelClass() {
    return SWUpgradeDialogModel.class;
  }

  /** get the data from the model */
  public void getFromModel() {
  }

  public boolean needWarning() {
    // The upgrade always asks for confirmation with the fixed warning text.
    return true;
  }

  public String getWarningMessage() {
    return GlobalResources.getLocalString("SWUpgradeDialogContent.WarningMSG");
  }

  private void jbInit() throws Exception {
  }

  /** get the tl1 commands used by this dialog */
  public String[] getTl1OperationConmmands() {
    return new String[] {getTl1Command()};
  }

  /**
   * Get the simple command (without parameters) of this dialog.
   *
   * @return String command
   */
  public static String getTl1Command() {
    return Tl1CommandBuilder.getCommand(
	  CommandVerb.INIT,new AIDType[] {CommandModifier.SYS}
    );
  }

}
