/*
 * Shows BoolYN list entries with two texts looked up once, at construction, from the given
 * resource keys; any other value is shown as the default renderer would.
 */
package com.belreNex.pcgui.comp;

import com.actelis.mlenum.BoolYN;
import com.belreNex.pcgui.GlobalResources;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows BoolYN values with the texts of two resource keys. */
public class BoolYesNoListCellRenderer extends DefaultListCellRenderer {

    private final String yesText;

    private final String noText;

    public BoolYesNoListCellRenderer(String yesKey, String noKey) {
        yesText = GlobalResources.getLocalString(yesKey);
        noText = GlobalResources.getLocalString(noKey);
    }

    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
            boolean focus) {
        // Null or any value other than YES and NO passes through unchanged.
        Object text = value == BoolYN.YES ? yesText : value == BoolYN.NO ? noText : value;
        return super.getListCellRendererComponent(list, text, index, selected, focus);
    }
}
