package com.belreNex.pcgui.view.dialog;

import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.comp.DialogBoldLabel;
import com.belreNex.pcgui.comp.DialogComboBox;
import com.belreNex.pcgui.comp.DialogTextField;
import com.belreNex.pcgui.model.dialog.DMTParentProfileDialogModel;
import com.belreNex.pcgui.view.ConfigView;
import com.belreNex.pcgui.view.DialogContent;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Base of the DMT profile dialogs: the panel with the profile AID and name, and the copy of
 * downstream values to their upstream twins. args[0] is a ConfigView.ButtonOptions name: ADD
 * offers the free AIDs for a new profile, EDIT shows the selected profile.
 */
@SuppressWarnings("serial")
public abstract class DMTParentProfileDialogContent extends DialogContent {
	protected static final Insets PANELAID_INSETS = new Insets(5, 5, 5, 5);

	/** Formats values the models hold in hundredths, e.g. 40.5 as "40.50". */
	protected NumberFormat formatter_double100 = new DecimalFormat("0.00");

	protected final JPanel aidAndNamePanel = new JPanel(new GridBagLayout());
	protected final DialogComboBox comboProfileAid = new DialogComboBox();
	protected final DialogTextField txtDescription = new DialogTextField();

	/** The panel that gets the copy button; set by fillCopyComponentsList. */
	protected Container copyComponentsContainer;
	private final List<JComponent[]> copyComponents = new ArrayList<JComponent[]>();

	private final boolean add;

	public DMTParentProfileDialogContent(ControlDialog controlDialog, String[] args) {
		super(controlDialog);
		add = ConfigView.ButtonOptions.ADD.name().equals(args[0]);

		DialogBoldLabel labelAid = new DialogBoldLabel();
		DialogBoldLabel labelName = new DialogBoldLabel();
		labelAid.setText(GlobalResources.getLocalString("DMTParentProfileDialogContent.Label.ProfileAid"));
		labelName.setText(GlobalResources.getLocalString("DMTParentProfileDialogContent.Label.Name"));
		txtDescription.setColumns(20);
		aidAndNamePanel.setOpaque(false);
		aidAndNamePanel.add(labelAid, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, PANELAID_INSETS, 0, 0));
		aidAndNamePanel.add(comboProfileAid, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, PANELAID_INSETS, 0, 0));
		aidAndNamePanel.add(labelName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, PANELAID_INSETS, 0, 0));
		aidAndNamePanel.add(txtDescription, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, PANELAID_INSETS, 0, 0));
	}

	/**
	 * Shows the AID choice and the name. The subclasses' components exist only once their
	 * constructors ran, so the copy list is filled here, on the first call.
	 */
	@Override
	public void getFromModel() {
		DMTParentProfileDialogModel myModel = (DMTParentProfileDialogModel) model;
		myModel.setAdd(add);
		comboProfileAid.removeAllItems();
		for (String aid : myModel.getProfileAids())
			comboProfileAid.addItem(aid);
		comboProfileAid.setEnabled(add);
		txtDescription.setText(myModel.getName());

		if (copyComponents.isEmpty()) {
			fillCopyComponentsList();
			if (copyComponentsContainer != null) {
				JButton copy = new JButton(GlobalResources.getLocalString("DMTParentProfileDialogContent.Button.CopyDownstream"));
				copy.addActionListener(e -> copyDownstream());
				copyComponentsContainer.add(copy, new GridBagConstraints(0, 100, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, PANELAID_INSETS, 0, 0));
			}
		}
	}

	/**
	 * The subclass sends its values through its model after this returns.
	 */
	@Override
	public boolean performEdit() {
		return true;
	}

	/**
	 * Kinds with downstream and upstream twins set copyComponentsContainer and add their pairs.
	 */
	protected void fillCopyComponentsList() {
	}

	protected void addCopyComponent(JComponent downstream, JComponent upstream) {
		copyComponents.add(new JComponent[] { downstream, upstream });
	}

	private void copyDownstream() {
		for (JComponent[] pair : copyComponents) {
			if (pair[0] instanceof JTextComponent)
				((JTextComponent) pair[1]).setText(((JTextComponent) pair[0]).getText());
			else
				((JComboBox<?>) pair[1]).setSelectedItem(((JComboBox<?>) pair[0]).getSelectedItem());
		}
	}
}
