package com.belreNex.pcgui.view.dialog;

import com.actelis.mlenum.AIDType;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.util.Tl1CommandBuilder;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.model.DialogModel;
import com.belreNex.pcgui.model.dialog.SWCancelDialogModel;
import com.belreNex.pcgui.view.DialogContent;

/**
 * <p>Title: SWCancelDialogContent</p>
 *
 * <p>Description: this class handles the action of the CANC-SW command</p>
 *
 */
public class SWCancelDialogContent
extends DialogContent {

  /**
   * constructor
   * @param newControlDialog ControlDialog
   */
  public SWCancelDialogContent(ControlDialog newControlDialog) {
    // This dialog has no own components. Its model alone drives the CANC-SW action.
    super(newControlDialog);
  }

  /** the implementation of the abstract method */
  public boolean performEdit() {
    // The model's result is returned as is.
    return model.performEdit();
  }

  /**
   * The implementation of the abstract method.
   */
  public void getFromModel() {
  }

  /**
   * the impelementation of the abstruct method
   * @return Class
   */
  public Class<? extends DialogModel> getModelClass() {
    return SWCancelDialogModel.class;
  }

  /**
   * decide if to show warning
   * @return boolean
   */
  public boolean needWarning() {
    // A warning is always shown. Only its text depends on the model.
    return true;
  }

  /**
   * get the warning message
   * @return String
   */
  public String getWarningMessage() {
    String ret = "";

    // The model flag picks the RevertSW text. When the flag is false, the RevertSWNoReboot text is
    // used instead.
    if( ((SWCancelDialogModel)model).isShowWarningMessage() ) {
      ret = GlobalResources.getLocalString("SWReleaseView.Warning.RevertSW");
    } else {
      ret = GlobalResources.getLocalString("SWReleaseView.Warning.RevertSWNoReboot");
    }
    return ret;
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
        CommandVerb.CANC,
  new AIDType[] {CommandModifier.SW}
    );
  }
}
