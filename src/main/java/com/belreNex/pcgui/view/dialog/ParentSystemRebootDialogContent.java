/*
 * Lets the user confirm a system reboot. The constructor lays out the option rows, and
 * getFromModel preselects the reboot option. performEdit then hands over to
 * ParentSystemRebootDialogModel, which sends INIT-SYS to the selected entity. The dialog always
 * asks for the reboot warning first, and the command list reports INIT-SYS for the permission
 * check.
 */
package com.belreNex.pcgui.view.dialog;

import com.actelis.mlenum.AIDType;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.util.Tl1CommandBuilder;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.comp.DialogBoldLabel;
import com.belreNex.pcgui.comp.DialogNoteLabel;
import com.belreNex.pcgui.comp.EnumerationRadioButton;
import com.belreNex.pcgui.model.DialogModel;
import com.belreNex.pcgui.model.dialog.ParentSystemRebootDialogModel;
import com.belreNex.pcgui.view.DialogContent;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Reboot dialog content: a title in row 0, the reboot option in row 1 and its note in row 2 of
 * a GridBag. Subclasses add their own options from row 3 on and join them to the button group.
 */
public class ParentSystemRebootDialogContent extends DialogContent {

	/**
	 * One group keeps a single option selected; subclass options join it through addToButtonGroup.
	 */
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private final DialogBoldLabel labelSelect = new DialogBoldLabel();
	private final EnumerationRadioButton enumRadioReboot = new EnumerationRadioButton();
	private final DialogNoteLabel labelNote = new DialogNoteLabel();

	/**
	 * Runs before any subclass constructor, so rows 0 to 2 are already taken when subclasses add
	 * theirs.
	 */
	public ParentSystemRebootDialogContent(ControlDialog newControlDialog) {
		super(newControlDialog);
		setLayout(new GridBagLayout());
		labelSelect.setText(GlobalResources.getLocalString("ParentSystemRebootDialogContent.SelectOption"));
		enumRadioReboot.setText(GlobalResources.getLocalString("ParentSystemRebootDialogContent.EnumRadioButtonReboot"));
		labelNote.setText(GlobalResources.getLocalString("ParentSystemRebootDialogContent.Note"));
		add(labelSelect, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Added through the overridable hook, unlike the title and note. An override runs here,
		// before the subclass's own fields are initialised.
		addComponentToDialog(enumRadioReboot, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		// The left inset of 20 indents the note under the option it explains.
		add(labelNote, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));
		addToButtonGroup(enumRadioReboot);
	}

	protected void addComponentToDialog(Component component, GridBagConstraints constraints) {
		add(component, constraints);
	}

	protected void addToButtonGroup(AbstractButton button) {
		buttonGroup.add(button);
	}

	@Override
	public Class<? extends DialogModel> getModelClass() {
		return ParentSystemRebootDialogModel.class;
	}

	/**
	 * The reboot is the option chosen when the dialog opens.
	 */
	@Override
	public void getFromModel() {
		enumRadioReboot.setSelected(true);
	}

	/**
	 * Passes on the model's result: false after a refused command has been shown.
	 */
	@Override
	public boolean performEdit() {
		return model.performEdit();
	}

	/**
	 * Always true, so every reboot goes through the warning first.
	 */
	@Override
	public boolean needWarning() {
		return true;
	}

	@Override
	public String getWarningMessage() {
		return GlobalResources.getLocalString("ParentSystemRebootDialogContent.WarnMsg.Reboot");
	}

	/**
	 * Builds the same verb and modifier that the model sends, so the permission check matches what
	 * OK will run.
	 */
	@Override
	public String[] getTl1OperationConmmands() {
		return new String[] {Tl1CommandBuilder.getCommand(CommandVerb.INIT, new AIDType[] {CommandModifier.SYS})};
	}
}
