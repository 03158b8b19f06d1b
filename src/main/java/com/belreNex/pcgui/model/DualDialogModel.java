package com.belreNex.pcgui.model;

/**
 * A model that edits a node and, through a peer model, the same entities on the peer node.
 */
public abstract class DualDialogModel extends DialogModel {

    /** Points the peer model at the peer node, with the same enabled state. */
    public void initPeerModel(DualDialogModel peermodel) {
        peermodel.ne = ne.getPair().getPeer(ne);
        peermodel.enabled = enabled;
    }

    /** The title arguments of the inner (one node) part of the dialog. */
    public Object[] getInnerTitleParams() {
        return getTitleParams();
    }
}
