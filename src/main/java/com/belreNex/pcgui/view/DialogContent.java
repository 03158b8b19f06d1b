package com.belreNex.pcgui.view;

import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.model.DialogModel;

import javax.swing.JPanel;

/**
 * The panel a ControlDialog hosts. The dialog sets the model and calls getFromModel(); on OK it
 * asks the checks below in order and then performEdit(). The defaults let everything through.
 */
public abstract class DialogContent extends JPanel {

    protected DialogModel model;

    public DialogContent(ControlDialog newControlDialog) {
    }

    public void setModel(DialogModel model) {
        this.model = model;
    }

    public DialogModel getModelObject() {
        return model;
    }

    public abstract Class<? extends DialogModel> getModelClass();

    /** Shows the model's values in the components. */
    public abstract void getFromModel();

    /** Writes the components into the model and runs the operation; true when done. */
    public abstract boolean performEdit();

    /** The TL1 command names the operation sends; OK needs the session to permit all of them. */
    public abstract String[] getTl1OperationConmmands();

    public boolean hasInputErrors() {
        return false;
    }

    public String getInputErrorMessage() {
        return "";
    }

    public void setFocusOnErrorField() {
    }

    public boolean needWarning() {
        return false;
    }

    public String getWarningMessage() {
        return "";
    }

    public boolean isOperationAvailable() {
        return true;
    }
}
