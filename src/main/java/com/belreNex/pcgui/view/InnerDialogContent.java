package com.belreNex.pcgui.view;

import com.belreNex.pcgui.ControlDialog;

/**
 * A dialog content that edits the entities of one node.
 */
public abstract class InnerDialogContent extends DialogContent {

    public InnerDialogContent(ControlDialog newControlDialog) {
        super(newControlDialog);
    }
}
