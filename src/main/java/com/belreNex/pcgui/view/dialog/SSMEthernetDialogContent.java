package com.belreNex.pcgui.view.dialog;

import com.actelis.mlenum.AIDType;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.mlenum.ObjectEnumerationType;
import com.actelis.util.Tl1CommandBuilder;
import com.belreNex.mlenum.SSMQLevel;
import com.belreNex.mlenum.Standard;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.comp.BoolYesNoListCellRenderer;
import com.belreNex.pcgui.comp.DialogComboBox;
import com.belreNex.pcgui.comp.DialogNoteLabel;
import com.belreNex.pcgui.comp.DialogPlainLabel;
import com.belreNex.pcgui.model.DialogModel;
import com.belreNex.pcgui.model.dialog.SSMEthernetDialogModel;
import com.belreNex.pcgui.view.InnerDialogContent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ListCellRenderer;

/**
 * Dialog content for the SSM settings of an Ethernet port. It reads the values from an
 * SSMEthernetDialogModel and sends them with the ED command using the ETH modifier.
 */
public class SSMEthernetDialogContent extends InnerDialogContent
{

    private final DialogPlainLabel labelSSMQl = new DialogPlainLabel();

    private final DialogComboBox comboboxSSMQl = new DialogComboBox();

    private final DialogPlainLabel labelAllowSSMOut = new DialogPlainLabel();

    private final DialogComboBox comboboxAllowSSMOut = new DialogComboBox(BoolYN.class);

    private final DialogNoteLabel l_note = new DialogNoteLabel();

    /**
     * Shows the BoolYN values of the allow-output combo with the localized Allowed and NotAllowed
     * texts.
     */
    private final ListCellRenderer rendererEnablDisable = new BoolYesNoListCellRenderer(
	    "GeneralState.Allowed", "GeneralState.NotAllowed");

    /**
     * constructor - build the components and set the renderers
     * 
     * @param newControlDialog
     *            ControlDialog
     */
    public SSMEthernetDialogContent(ControlDialog newControlDialog)
    {
	super(newControlDialog);
	// build the components; a failure is only printed
	try
	{
	    jbInit();
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}

	// Runs even when jbInit failed, so the renderer is set in either case.
	settingRenderesAndComponents();
    }

    private void settingRenderesAndComponents()
    {
	comboboxAllowSSMOut.setRenderer(rendererEnablDisable);
    }

    /**
     * implementation of abstract method - get the data from the model to the
     * view do according to the operation mode
     */
    public void getFromModel()
    {

	SSMEthernetDialogModel myModel = (SSMEthernetDialogModel) model;

	// With no model, every component keeps its default state and the combos stay empty.
	if (myModel != null)
	{
	    if (myModel.isHalfMode())
		l_note.setVisible(true);
	    else
		l_note.setVisible(false);

	    // Ports that are not SynchE hide the quality-level row and shrink the panel to 300x90.
	    // performEdit never reads the hidden combo for these ports.
	    if (!myModel.isPortSynchE())
	    {
		labelSSMQl.setVisible(false);
		labelSSMQl.setSupport(1);
		comboboxSSMQl.setVisible(false);
		comboboxSSMQl.setSupport(1);
		this.setPreferredSize(new java.awt.Dimension(300,90));
	    }

	    // decide which set - Ansi or ETSII
	    if (Standard.ANSI.equals(myModel.getSystemSSMStandard()))
	    {
		// Any standard other than ANSI, including null, gets the ETSI list.
		ObjectEnumerationType[] objValues = SSMQLevel.getSSMQLevelANSIStandard();

		for (int i = 0; i < objValues.length; i++)
		    comboboxSSMQl.addItem(objValues[i]);
	    }
	    else
	    {
		ObjectEnumerationType[] objValues = SSMQLevel.getSSMQLevelETSIStandard();

		for (int i = 0; i < objValues.length; i++)
		    comboboxSSMQl.addItem(objValues[i]);
	    }

	    // SSMQL
	    SSMQLevel ssmLevel = (SSMQLevel) myModel
		    .getEnumerationValue("Ssmql");

	    // A missing Ssmql value falls back to the model's default, so the combo still shows a
	    // selection.
	    if (ssmLevel != null)
		comboboxSSMQl.setSelectedItem(ssmLevel);
	    else
		comboboxSSMQl.setSelectedItem(myModel.getDefaultSsmql());

	    // allowssmout
	    BoolYN allowSsmout = (BoolYN) myModel
		    .getEnumerationValue("Allowssmout");

	    // A missing Allowssmout value shows as YES.
	    comboboxAllowSSMOut.setSelectedItem((allowSsmout == null) ? BoolYN.YES : allowSsmout);
	}
    }

    /**
     * implementation of abstract method return the model class accosiated with
     * this view
     * 
     * @return Class
     */
    public Class<? extends DialogModel> getModelClass()
    {
	return SSMEthernetDialogModel.class;
    }

    /**
     * implementation of abstract method tells if the warning dialog need to be
     * displayed
     * 
     * @return boolean
     */
    public boolean needWarning()
    {
	// This dialog never asks for a warning, so getWarningMessage just returns the base text.
	return false;
    }

    /**
     * implementation of abstract method show warning atatus modifying
     * 
     * @return String
     */
    public String getWarningMessage()
    {
	return super.getWarningMessage();
    }

    /**
     * implementation of abstract method Check the new fields; this dialog has
     * no input errors
     * 
     * @return boolean
     */
    public boolean hasInputErrors()
    {
	// No field can be invalid here, so setFocusOnErrorField has nothing to do.
	return false;
    }

    /**
     * implementation of abstract method show warning error status modifying
     * 
     * @return String
     */
    public String getInputErrorMessage()
    {
	return super.getInputErrorMessage();
    }

    /**
     * implementation of abstract method
     */
    public void setFocusOnErrorField()
    {
    }

    /**
     * implementation of abstract method perform the cmds from the view to the
     * model .
     * 
     * @return boolean
     */
    public boolean performEdit()
    {
	SSMEthernetDialogModel myModel = (SSMEthernetDialogModel) model;
	// The model must already be set, since it is used without a null check. SSMQL is written only
	// for SynchE ports, matching what getFromModel shows, while allow-output is always written.
	myModel.setEnabled(true);

	if (myModel.isPortSynchE())
	    myModel.setSsmql(((SSMQLevel) comboboxSSMQl.getSelectedItem()));

	myModel.setAllowSSMOut((BoolYN) comboboxAllowSSMOut.getSelectedItem());

	return myModel.performEdit();
    }

    /**
     * Component initialization.
     * 
     * @throws Exception
     *             throws
     */
    private void jbInit() throws Exception
    {

	// creating the Layout objects
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	// define the layout components
	labelSSMQl
		.setText(GlobalResources.getLocalString("SSMEthernetDialogContent.Label.SSMQl"));
	labelAllowSSMOut
		.setText(GlobalResources
			.getLocalString("SSMEthernetDialogContent.Label.AllowSSMOutput"));
	l_note
		.setText(GlobalResources.getLocalString("SSMEthernetDialogContent.Note.HalfDuplex"));
	this.setLayout(gridBagLayout1);

	// Layout rows: 0 is the quality level, 1 is allow-output, 2 is the note. The note spans three
	// columns and has both weights at 1.0, so it takes the spare space.
	int rowCount = 0;
	this.add(labelSSMQl, new GridBagConstraints(0, rowCount, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5,
			5, 0, 0), 0, 0));
	this.add(comboboxSSMQl, new GridBagConstraints(1, rowCount, 1, 1, 0.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5,
			5, 0, 0), 0, 0));

	rowCount++;
	this.add(labelAllowSSMOut, new GridBagConstraints(0, rowCount, 1, 1, 1.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0,
			10), 0, 0));
	this.add(comboboxAllowSSMOut, new GridBagConstraints(1, rowCount, 1, 1, 1.0, 0.0,
		GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0,
			0), 0, 0));

	rowCount++;
	this.add(l_note, new GridBagConstraints(0, rowCount, 3, 1, 1.0, 1.0,
		GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 5, 15,
			0), 0, 0));

    }

    /**
     * implementation of abstract method return the TL1 commands that preform
     * the action
     * 
     * @return String[]
     */
    public String[] getTl1OperationConmmands()
    {
	return new String[] { getTl1Command() };
    }

    /**
     * Static, so the command text is available without building a dialog. It has no parameters.
     */
    public static String getTl1Command()
    {
	return Tl1CommandBuilder
		.getCommand(CommandVerb.ED, new AIDType[] { CommandModifier.ETH });
    }
}
