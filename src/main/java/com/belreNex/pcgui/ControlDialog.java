package com.belreNex.pcgui;

import com.actelis.tl1.TL1ErrorException;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.pcgui.model.DialogModel;
import com.belreNex.pcgui.view.ConfigView;
import com.belreNex.pcgui.view.DialogContent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The dialog that hosts one DialogContent: it builds the content and its model, shows the model,
 * and on OK checks the input, asks for confirmation and runs the content's performEdit().
 */
public class ControlDialog extends JDialog {

    private final MetaLightNE ne;

    private final DialogContent content;

    private final JButton okButton = new JButton(GlobalResources.getLocalString("ControlDialog.Button.OK"));

    /** A dialog on the selection of a view. */
    public ControlDialog(Window owner, Class<? extends DialogContent> c, ConfigView view, String... args) {
        this(owner, c, view.getMetaLightNE(), view, args);
    }

    /** A dialog on the NE itself. */
    public ControlDialog(Window owner, Class<? extends DialogContent> c, MetaLightNE ne, String... args) {
        this(owner, c, ne, null, args);
    }

    private ControlDialog(Window owner, Class<? extends DialogContent> c, MetaLightNE ne, ConfigView view,
            String[] args) {
        super(owner, ModalityType.APPLICATION_MODAL);
        this.ne = ne;
        DialogModel model;
        try {
            content = createContent(c, args);
            model = content.getModelClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(c.getName(), e);
        }
        if (view != null)
            model.initFromView(view);
        else
            model.initFromNE(ne);
        content.setModel(model);
        content.getFromModel();

        boolean permitted = true;
        for (String command : content.getTl1OperationConmmands())
            permitted &= ne.getSession().isCommandPermitted(command);
        okButton.setEnabled(permitted);
        okButton.addActionListener(e -> doOK());
        JButton cancelButton = new JButton(GlobalResources.getLocalString("ControlDialog.Button.Cancel"));
        cancelButton.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        setTitle(MessageFormat.format(GlobalResources.getLocalString(c.getSimpleName() + ".Title"),
                model.getTitleParams()));
        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** Uses the content's (ControlDialog, String[]) constructor when it has one, else (ControlDialog). */
    private DialogContent createContent(Class<? extends DialogContent> c, String[] args)
            throws ReflectiveOperationException {
        try {
            return c.getConstructor(ControlDialog.class, String[].class).newInstance(this, args);
        } catch (NoSuchMethodException e) {
            return c.getConstructor(ControlDialog.class).newInstance(this);
        }
    }

    public DialogContent getContent() {
        return content;
    }

    public JButton getOkButton() {
        return okButton;
    }

    /**
     * What OK does. A warning is confirmed by the user first. performEdit() runs on the NE's TL1
     * worker; a refused command is shown and the dialog stays open. Returns true when done (the
     * dialog is then closed).
     */
    public boolean doOK() {
        if (content.hasInputErrors()) {
            MessageDialog.showErrorDialog(content.getInputErrorMessage());
            content.setFocusOnErrorField();
            return false;
        }
        if (content.needWarning()
                && JOptionPane.showConfirmDialog(this, content.getWarningMessage(),
                        GlobalResources.getLocalString("ControlDialog.Title.Warning"), JOptionPane.YES_NO_OPTION,
                        JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
            return false;
        if (!content.isOperationAvailable())
            return false;
        final boolean[] done = new boolean[1];
        ne.getPair().getNetworkElement().getTL1Worker().invokeAndWait(() -> {
            try {
                done[0] = content.performEdit();
            } catch (TL1ErrorException e) {
                MessageDialog.showErrorDialog(e.getTL1Error().getDescription());
            }
        });
        if (done[0])
            dispose();
        return done[0];
    }
}
