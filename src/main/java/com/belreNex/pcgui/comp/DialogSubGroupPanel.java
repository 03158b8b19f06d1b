package com.belreNex.pcgui.comp;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A titled group of dialog fields. The title is a text (setTitle) or a component such as a check
 * box (setComponentTitle); with a component title the group's layout and contents go to an inner
 * panel under it.
 */
public class DialogSubGroupPanel extends JPanel {

    private JPanel body;

    public void setTitle(String title) {
        setBorder(BorderFactory.createTitledBorder(title));
    }

    /** Puts the component above the group's contents, as its title. Call it before adding them. */
    public void setComponentTitle(JComponent title) {
        body = new JPanel(getLayout());
        body.setOpaque(false);
        super.setLayout(new BorderLayout());
        super.addImpl(title, BorderLayout.NORTH, -1);
        super.addImpl(body, BorderLayout.CENTER, -1);
        setBorder(BorderFactory.createEtchedBorder());
    }

    public void setLayout(LayoutManager layout) {
        if (body != null)
            body.setLayout(layout);
        else
            super.setLayout(layout);
    }

    protected void addImpl(Component comp, Object constraints, int index) {
        if (body != null)
            body.add(comp, constraints, index);
        else
            super.addImpl(comp, constraints, index);
    }

    /** Enables or disables the group's contents (not a component title). */
    public void setEnabledState(boolean enabled) {
        setEnabledState(body != null ? body : this, enabled);
    }

    private static void setEnabledState(Container container, boolean enabled) {
        for (Component c : container.getComponents()) {
            c.setEnabled(enabled);
            if (c instanceof Container)
                setEnabledState((Container) c, enabled);
        }
    }
}
