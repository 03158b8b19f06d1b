/*
 * Shows, checks and saves the downstream and upstream settings of an INM profile: an inter-arrival
 * time offset typed as text, a time step and a cluster continuation picked from integer lists, and
 * an equivalent INP mode picked from the DMTINPEquivalent values. getFromModel() fills the lists
 * once from the model's min and max and then shows the model's values. hasInputErrors() must run
 * before performEdit(), because it parses and stores the two offsets that performEdit() writes
 * into the model. getInputErrorMessage() and setFocusOnErrorField() repeat the same checks in the
 * same order, downstream first, to report and focus the failing field. Static helpers build the
 * TL1 command strings for entering, editing and deleting INM profiles.
 */
package com.belreNex.pcgui.view.dialog;

import com.actelis.mlenum.AIDType;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.util.Tl1CommandBuilder;
import com.belreNex.mlenum.DMTINPEquivalent;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.comp.DialogBoldLabel;
import com.belreNex.pcgui.comp.DialogComboBox;
import com.belreNex.pcgui.comp.DialogPlainLabel;
import com.belreNex.pcgui.comp.DialogSubGroupPanel;
import com.belreNex.pcgui.comp.DialogTextField;
import com.belreNex.pcgui.model.dialog.DMTINMProfileDialogModel;
import com.belreNex.pcgui.model.dialog.DMTParentProfileDialogModel;
import com.belreNex.pcgui.view.ConfigView;
import com.belreNex.util.text.IntegerDocument;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

/**
 * This class provides the panel for display of INM profile data when
 * DMTINMProfileDialogModel is provided as model.<br>
 * The panel displays the data from the model in various UI components, split
 * into a downstream and an upstream group.
 * @see DMTParentProfileDialogContent
 * @see DMTINMProfileDialogModel
 */
public class DMTINMProfileDialogContent extends DMTParentProfileDialogContent {
	/**
	 * Kept as a field, unlike the downstream panel, because fillCopyComponentsList() hands it to
	 * the superclass as the copy container.
	 */
	final DialogSubGroupPanel panelUpstream = new DialogSubGroupPanel();
	private final DialogBoldLabel labelDSInterArrivaleTimeOffset = new DialogBoldLabel();
	private final DialogTextField txtDSInterArrivaleTimeOffset = new DialogTextField();
	private final DialogPlainLabel labelDSTimeOffsetRange = new DialogPlainLabel();
	private final DialogBoldLabel labelDSInterArrivaleTimeStep = new DialogBoldLabel();
	private final DialogComboBox comboxDSInterArrivaleTimeStep = new DialogComboBox();
	private final DialogBoldLabel labelDSClusterContinuationp = new DialogBoldLabel();
	private final DialogComboBox comboxDSClusterContinuationp = new DialogComboBox();
	private final DialogPlainLabel labelDSClusterContinuationpRange = new DialogPlainLabel();
	private final DialogBoldLabel labelDSEquivalentINPMode = new DialogBoldLabel();
	/**
	 * The two INP mode boxes are the only ones built from the enum class. The time step and
	 * cluster boxes start empty and are filled with Integers by initComponenets().
	 */
	private final DialogComboBox comboxDSEquivalentINPMode = new DialogComboBox(DMTINPEquivalent.class);
	private final DialogBoldLabel labelUSInterArrivaleTimeOffset = new DialogBoldLabel();
	private final DialogTextField txtUSInterArrivaleTimeOffset = new DialogTextField();
	private final DialogPlainLabel labelUSTimeOffsetRange = new DialogPlainLabel();
	private final DialogBoldLabel labelUSInterArrivaleTimeStep = new DialogBoldLabel();
	private final DialogComboBox comboxUSInterArrivaleTimeStep = new DialogComboBox();
	private final DialogBoldLabel labelUSClusterContinuationp = new DialogBoldLabel();
	private final DialogComboBox comboxUSClusterContinuationp = new DialogComboBox();
	private final DialogPlainLabel labelUSClusterContinuationpRange = new DialogPlainLabel();
	private final DialogBoldLabel labelUSEquivalentINPMode = new DialogBoldLabel();
	private final DialogComboBox comboxUSEquivalentINPMode = new DialogComboBox(DMTINPEquivalent.class);
	
	/**
	 * These hold the last offsets parsed by hasInputErrors() and are the only source performEdit()
	 * uses, so validation must run before an edit. An empty field is an input error, so it never
	 * reaches an edit.
	 */
	int dsOffsetToSet,usOffsetToSet;

	/** 
	 * Constructor that creates DMTINMProfileDialogContent which is provided with 
	 * ControlDialog class reference in which this content is used.
	 * @param newControlDialog DialogBox in which this content is used 
	 * @param args  arguments passed on to the superclass
	 */
	public DMTINMProfileDialogContent(ControlDialog newControlDialog, String[] args) {
		// The superclass is built first, so fields it provides, such as aidAndNamePanel, exist
		// when jbInit() lays them out. A failure in jbInit() is only printed, and the constructor
		// still returns a partly laid-out panel.
		super(newControlDialog, args);
		try {
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The superclass uses this class to create or choose the model. performEdit() and
	 * getFromModel() cast super.model to it, so the two must match.
	 */
	@Override
	public Class<? extends DMTParentProfileDialogModel> getModelClass() {
		return DMTINMProfileDialogModel.class;
	}
	/**
	  * This method updates the model with given data in UI components.
	  * It also calls performEdit() on the model.
	  * @return boolean true 
	  */
	@Override
	public boolean performEdit() {
		// The superclass edit runs before the INM fields are set. The offsets come from
		// dsOffsetToSet and usOffsetToSet, not from the text fields. A profile AID must be
		// selected, or toString() on a null item throws. The method always returns true.
		DMTINMProfileDialogModel model = (DMTINMProfileDialogModel) super.model;
		super.performEdit();
		model.setProfileAID(comboProfileAid.getSelectedItem().toString());
		model.setName(txtDescription.getText());
		model.setDsInterArrivaleTimeOffset(dsOffsetToSet);
		model.setUsInterArrivaleTimeOffset(usOffsetToSet);
		// The casts hold because initComponenets() adds autoboxed ints. Before that runs, an empty
		// box gives a null selection, and the setter receives null.
		model.setDsInterArrivaleTimeStep((Integer) comboxDSInterArrivaleTimeStep.getSelectedItem());
		model.setUsInterArrivaleTimeStep((Integer) comboxUSInterArrivaleTimeStep.getSelectedItem());
		model.setDsClusterContinuation((Integer) comboxDSClusterContinuationp.getSelectedItem());
		model.setUsClusterContinuation((Integer) comboxUSClusterContinuationp.getSelectedItem());
		model.setDsEquivalentINPMode((DMTINPEquivalent) comboxDSEquivalentINPMode.getSelectedItem());
		model.setUsEquivalentINPMode((DMTINPEquivalent) comboxUSEquivalentINPMode.getSelectedItem());
		// Called after every setter so the model's own edit sees all the new values.
		model.performEdit();
		return true;
	}

	/**
	  * This method gets the whole data from model.<br>
	  * It invokes the superclass getFromModel() and then displays the
	  * INM profile values of the model in the UI components.
	  */
	@Override
	public void getFromModel() {
		// initComponenets() must run before the setSelectedItem calls below, or the numeric boxes
		// would have no items to select.
		super.getFromModel();
		DMTINMProfileDialogModel model = (DMTINMProfileDialogModel) super.model;
		initComponenets();
		// Concatenating with "" turns each model offset into the text shown in the field.
		txtDSInterArrivaleTimeOffset.setText(model.getDsInterArrivaleTimeOffset() + "");
		txtUSInterArrivaleTimeOffset.setText(model.getUsInterArrivaleTimeOffset() + "");
		
		Integer dsCluster = model.getDsClusterContinuation();
		Integer usCluster = model.getUsClusterContinuation();
		Integer dsTimeStep = model.getDsInterArrivaleTimeStep();
		Integer usTimeStep = model.getUsInterArrivaleTimeStep();
		DMTINPEquivalent dsMode = model.getDsEquivalentINPMode();
		DMTINPEquivalent usMode = model.getUsEquivalentINPMode();

		// A null value from the model falls back to selecting 0.
		comboxDSInterArrivaleTimeStep.setSelectedItem(dsTimeStep == null ?	 0 : dsTimeStep.intValue());
		comboxUSInterArrivaleTimeStep.setSelectedItem(usTimeStep == null ? 0 : usTimeStep.intValue());
		comboxDSClusterContinuationp.setSelectedItem(dsCluster == null ? 0: dsCluster.intValue());
		comboxUSClusterContinuationp.setSelectedItem(usCluster == null ? 0 : usCluster.intValue());
		
		// A null INP mode falls back to the Integer 0, not to a DMTINPEquivalent constant.
		comboxDSEquivalentINPMode.setSelectedItem(dsMode == null ? (Integer) 0 : dsMode );
		comboxUSEquivalentINPMode.setSelectedItem(usMode == null ? (Integer) 0 : usMode);
	}
	
	/**
	 * Fills the four numeric boxes with every integer from the model's min to max, inclusive. For
	 * example, a min of 1 and a max of 4 gives the items 1, 2, 3 and 4 in each box. Downstream and
	 * upstream get the same items from the same loop.
	 */
	private void initComponenets() {
		DMTINMProfileDialogModel model = (DMTINMProfileDialogModel) super.model;
		
		// Only the downstream time step box is checked. All four boxes are filled together, so one
		// empty check stands for all of them, and repeated getFromModel() calls do not add
		// duplicate items.
		if (comboxDSInterArrivaleTimeStep.getItemCount() == 0) {
			for (int i = model.getMinTimeStep(); i <= model.getMaxTimeStep(); i++) {
				comboxDSInterArrivaleTimeStep.addItem(i);
				comboxUSInterArrivaleTimeStep.addItem(i);
			}
			
			for (int i = model.getMinClusterContinuation(); i <= model.getMaxClusterContinuation(); i++) {
				comboxDSClusterContinuationp.addItem(i);
				comboxUSClusterContinuationp.addItem(i);				
			}			
		}
	}

	/**
	 * The lower bound used by all three validation methods and passed as the first message
	 * argument.
	 */
	private int getMinTimeOffset() {
		return 3;
	}
	
	/**
	 * The upper bound used in the same places. It fits the three-column offset fields.
	 */
	private int getMaxTimeOffset() {
		return 511;
	}
	
	/**
	 * This method checks the downstream and upstream inter-arrival time offsets. If they are in range, it simply transfers control to the default superclass method.
	 * 
	 * @return boolean true if an input error was found 
	 */
	@Override
	public boolean hasInputErrors() {
		String dsTimeOffset = txtDSInterArrivaleTimeOffset.getText();
		String usTimeOffset = txtUSInterArrivaleTimeOffset.getText();
		
		// The valid range is 3 to 511 inclusive. For example, "2", "512" and empty text are
		// errors, while "3" and "511" pass.
		if (dsTimeOffset != null) {
			if (!"".equals(dsTimeOffset)) {
				try {
					// Besides validating, this stores the parsed value for performEdit(). The
					// value is stored even when it is out of range, just before true is returned.
					dsOffsetToSet = Integer.parseInt(dsTimeOffset);
					if (dsOffsetToSet < getMinTimeOffset() || dsOffsetToSet > getMaxTimeOffset()) 
						return true;
				}catch(NumberFormatException e) {
					e.printStackTrace();
				}
			} else
				return true;
		}
	
		// The upstream field is checked only after the downstream one passes. If the downstream
		// check fails, usOffsetToSet keeps whatever an earlier call left.
		if (usTimeOffset != null) {
			if (!"".equals(usTimeOffset)) {
				try {
					usOffsetToSet = Integer.parseInt(usTimeOffset);
					if (usOffsetToSet < getMinTimeOffset() || usOffsetToSet > getMaxTimeOffset()) 
						return true;
				}catch(NumberFormatException e) {
					e.printStackTrace();
				}
			} else
				return true;
		}
		// Both offsets are non-empty and in range at this point, so the remaining checks are left
		// to the superclass.
		return super.hasInputErrors();
	}

	/**
	 * This method returns the error message for an out-of-range downstream or upstream inter-arrival time offset,
	 * otherwise the error message of the superclass.<br>
	 * @return String Error message if any. 
	 */
	@Override
	public String getInputErrorMessage() {
		// Follows the same order and range test as hasInputErrors(), so the message names the same
		// field that method stopped on. An empty field and an out-of-range value get the same
		// message, formatted with the min and the max as arguments 0 and 1.
		String dsTimeOffset = txtDSInterArrivaleTimeOffset.getText();
		String usTimeOffset = txtUSInterArrivaleTimeOffset.getText();
		
		if (dsTimeOffset != null) {
			if (!"".equals(dsTimeOffset)) {
				try {
					// Parsed into a local, so building the message leaves the stored offsets
					// untouched.
					int dsOffset = Integer.parseInt(dsTimeOffset);
					if (dsOffset < getMinTimeOffset() || dsOffset > getMaxTimeOffset()) 
                        return MessageFormat.format(GlobalResources.getLocalString("DMTIMNProfileDialogContent.ErrorMsg.DSArrivaleTimeOffset"),
                        		new Integer(getMinTimeOffset()), new Integer(getMaxTimeOffset()));						
				}catch(NumberFormatException e) {
					e.printStackTrace();
				}
			} else
				return MessageFormat.format(GlobalResources.getLocalString("DMTIMNProfileDialogContent.ErrorMsg.DSArrivaleTimeOffset"),
						new Integer(getMinTimeOffset()), new Integer(getMaxTimeOffset()));
		}
	
		if (usTimeOffset != null) {
			if (!"".equals(usTimeOffset)) {
				try {
					int usOffset = Integer.parseInt(usTimeOffset);
					if (usOffset < getMinTimeOffset() || usOffset > getMaxTimeOffset()) 
                        return MessageFormat.format(GlobalResources.getLocalString("DMTIMNProfileDialogContent.ErrorMsg.USArrivaleTimeOffset"),
                        		new Integer(getMinTimeOffset()), new Integer(getMaxTimeOffset()));						
				}catch(NumberFormatException e) {
					e.printStackTrace();
				}
			} else
				return MessageFormat.format(GlobalResources.getLocalString("DMTIMNProfileDialogContent.ErrorMsg.USArrivaleTimeOffset"),
						new Integer(getMinTimeOffset()), new Integer(getMaxTimeOffset()));
		}
		// Neither offset failed, so the superclass supplies the message for its own checks.
		return super.getInputErrorMessage();
	}

	
	/**
	 * This method sets the focus on the time offset text field whose value is out of range.<br>
	 */
	@Override
	public void setFocusOnErrorField() {
		// This repeats the same range test as hasInputErrors(). Focus goes to the first empty or
		// out-of-range field, downstream first, as the error message reports.
		String dsTimeOffset = txtDSInterArrivaleTimeOffset.getText();
		String usTimeOffset = txtUSInterArrivaleTimeOffset.getText();
		
		if (dsTimeOffset != null) {
			if (!"".equals(dsTimeOffset)) {
				try {
					int dsOffset = Integer.parseInt(dsTimeOffset);
					// The return stops the upstream check from moving focus away from the
					// downstream field.
					if (dsOffset < getMinTimeOffset() || dsOffset > getMaxTimeOffset()) {
						txtDSInterArrivaleTimeOffset.requestFocus();
						return;
					}
				}catch(NumberFormatException e) {
					e.printStackTrace();
				}
			} else {
				txtDSInterArrivaleTimeOffset.requestFocus();
				return;
			}
		}
	
		if (usTimeOffset != null) {
			if (!"".equals(usTimeOffset)) {
				try {
					int usOffset = Integer.parseInt(usTimeOffset);
					// The upstream check is last, so no return is needed after the focus request.
					if (usOffset < getMinTimeOffset() || usOffset > getMaxTimeOffset()) 
						txtUSInterArrivaleTimeOffset.requestFocus();
				}catch(NumberFormatException e) {
					e.printStackTrace();
				}
			} else
				txtUSInterArrivaleTimeOffset.requestFocus();
		}
	}
	
	/**Places the labels, text fields and combo boxes on the panel.*/
	protected void jbInit() throws Exception {
		// Local, because nothing outside this method uses the downstream panel after layout.
		DialogSubGroupPanel panelDownstream = new DialogSubGroupPanel();
		
		// The outer grid stacks three rows in one column span of two: the AID and name panel, then
		// downstream, then upstream.
		this.setLayout(new GridBagLayout());
		panelDownstream.setLayout(new GridBagLayout());
		panelUpstream.setLayout(new GridBagLayout());
		panelDownstream.setTitle(GlobalResources.getLocalString("DMTProfilesView.Filter.Downstream"));
		panelUpstream.setTitle(GlobalResources.getLocalString("DMTProfilesView.Filter.Upstream"));
		
		labelDSInterArrivaleTimeOffset.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.DSInterArrivaleTimeOffset"));
		labelDSInterArrivaleTimeStep.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.DsInterArrivaleTimeStep"));
		labelUSInterArrivaleTimeOffset.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.UsInterArrivaleTimeOffset"));
		labelUSInterArrivaleTimeStep.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.UsInterArrivaleTimeStep"));
		labelDSClusterContinuationp.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.DsClusterContinuation"));
		labelUSClusterContinuationp.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.UsClusterContinuation"));
		labelDSEquivalentINPMode.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.DsEquivalentINPMode"));
		labelUSEquivalentINPMode.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.UsEquivalentINPMode"));
		labelDSTimeOffsetRange.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.RangeTimeOffset"));
		labelUSTimeOffsetRange.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.RangeTimeOffset"));
		labelDSClusterContinuationpRange.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.RangeClusterContinuation"));
		labelUSClusterContinuationpRange.setText(GlobalResources.getLocalString("DMTIMNProfileDialogContent.Label.RangeClusterContinuation"));
		
		int row = 0;
		this.add(aidAndNamePanel, new GridBagConstraints(0, row, 2, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, PANELAID_INSETS, 0, 0));
		row++;
		this.add(panelDownstream, new GridBagConstraints(0, row, 2, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, PANELAID_INSETS, 0, 0));
		row++;
		// The upstream row has weightx 1.0 and weighty 0. The rows above carry weighty 1.0, so
		// GridBagLayout gives extra height to them, not to this row.
		this.add(panelUpstream, new GridBagConstraints(0, row, 2, 1, 1.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, PANELAID_INSETS, 0, 0));
		// Every field and label inside the two subgroups uses a 5-pixel gap on the top and on the
		// left.
		Insets insetsLabels = new Insets(5, 5, 0, 0);
		
		row = 0;
		// Each subgroup row puts its label in column 0 and its input in column 1. Where there is a
		// range hint, it goes in column 2 with weightx 1.0, which takes the extra width and keeps
		// the inputs packed to the left.
		panelDownstream.add(labelDSInterArrivaleTimeOffset, new GridBagConstraints(0, row, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelDownstream.add(txtDSInterArrivaleTimeOffset, new GridBagConstraints(1, row, 1, 1, 0.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelDownstream.add(labelDSTimeOffsetRange, new GridBagConstraints(2, row, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		
		row++;
		panelDownstream.add(labelDSInterArrivaleTimeStep, new GridBagConstraints(0, row, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelDownstream.add(comboxDSInterArrivaleTimeStep, new GridBagConstraints(1, row, 1, 1, 0.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
			
		row++;
		panelDownstream.add(labelDSClusterContinuationp, new GridBagConstraints(0, row, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelDownstream.add(comboxDSClusterContinuationp, new GridBagConstraints(1, row, 1, 1, 0.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelDownstream.add(labelDSClusterContinuationpRange, new GridBagConstraints(2, row, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		
		row++;
		panelDownstream.add(labelDSEquivalentINPMode, new GridBagConstraints(0, row, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		// The INP mode box spans columns 1 and 2 because this row has no range label.
		panelDownstream.add(comboxDSEquivalentINPMode, new GridBagConstraints(1, row, 2, 1, 0.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		
		// The row counter restarts because the upstream panel has its own grid, laid out like the
		// downstream one.
		row = 0;
		panelUpstream.add(labelUSInterArrivaleTimeOffset, new GridBagConstraints(0, row, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelUpstream.add(txtUSInterArrivaleTimeOffset, new GridBagConstraints(1, row, 1, 1, 0.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelUpstream.add(labelUSTimeOffsetRange, new GridBagConstraints(2, row, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		
		row++;
		panelUpstream.add(labelUSInterArrivaleTimeStep, new GridBagConstraints(0, row, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelUpstream.add(comboxUSInterArrivaleTimeStep, new GridBagConstraints(1, row, 1, 1, 0.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		
		row++;
		panelUpstream.add(labelUSClusterContinuationp, new GridBagConstraints(0, row, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelUpstream.add(comboxUSClusterContinuationp, new GridBagConstraints(1, row, 1, 1, 0.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelUpstream.add(labelUSClusterContinuationpRange, new GridBagConstraints(2, row, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		
		row++;
		panelUpstream.add(labelUSEquivalentINPMode, new GridBagConstraints(0, row, 1, 1, 0.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		panelUpstream.add(comboxUSEquivalentINPMode, new GridBagConstraints(1, row, 2, 1, 0.0, 0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, insetsLabels, 0, 0));
		
		// One preferred size is shared by the four numeric boxes. The INP mode boxes are wider, at
		// 140, to fit the enum text.
		final Dimension size = new Dimension(40, 21);
		comboxDSInterArrivaleTimeStep.setPreferredSize(size);
		comboxDSClusterContinuationp.setPreferredSize(size);
		comboxDSEquivalentINPMode.setPreferredSize(new Dimension(140, 21));
		comboxUSInterArrivaleTimeStep.setPreferredSize(size);
		comboxUSClusterContinuationp.setPreferredSize(size);
		comboxUSEquivalentINPMode.setPreferredSize(new Dimension(140, 21));
		// The offset fields get an IntegerDocument in place of their default document, and
		// setColumns(3) sizes them for three characters, the digit count of the largest offset,
		// 511.
		txtDSInterArrivaleTimeOffset.setDocument(new IntegerDocument(3));
		txtUSInterArrivaleTimeOffset.setDocument(new IntegerDocument(3));
		txtDSInterArrivaleTimeOffset.setColumns(3);
		txtUSInterArrivaleTimeOffset.setColumns(3);
	}
	
	@Override
	protected void fillCopyComponentsList() {
		// Registers each downstream component paired with its upstream counterpart, with the
		// upstream panel as the container.
		copyComponentsContainer = panelUpstream;
		addCopyComponent(txtDSInterArrivaleTimeOffset, txtUSInterArrivaleTimeOffset);
		addCopyComponent(comboxDSInterArrivaleTimeStep, comboxUSInterArrivaleTimeStep);
		addCopyComponent(comboxDSClusterContinuationp, comboxUSClusterContinuationp);
		addCopyComponent(comboxDSEquivalentINPMode, comboxUSEquivalentINPMode);
	}
	
	@Override
	public String[] getTl1OperationConmmands() {
		// The instance method gives the same three commands as the static getTl1Command().
		return getTl1Command();
	}
	
	/**
	 * Builds the enter, edit and delete commands for the INM profile modifier, in that order.
	 */
	public static String[] getTl1Command() {
		return new String[] { Tl1CommandBuilder.getCommand(CommandVerb.ENT, new AIDType[] { CommandModifier.DMT_INMPROFILE }),
			                  Tl1CommandBuilder.getCommand(CommandVerb.ED, new AIDType[] { CommandModifier.DMT_INMPROFILE }),
			                  Tl1CommandBuilder.getCommand(CommandVerb.DLT, new AIDType[] { CommandModifier.DMT_INMPROFILE }) };
	}
	
	/**
	 * ADD maps to the enter command and EDIT to the edit command. Any other option, including
	 * null, maps to delete, since equals is called on the constants and so a null option does not
	 * throw.
	 */
	public static String[] getTl1Commands(ConfigView.ButtonOptions option) {
		if (ConfigView.ButtonOptions.ADD.equals(option)) {
			return new String[] {Tl1CommandBuilder.getCommand(CommandVerb.ENT, new AIDType[] { CommandModifier.DMT_INMPROFILE }) };
		} else if (ConfigView.ButtonOptions.EDIT.equals(option)) {
			return new String[] {Tl1CommandBuilder.getCommand(CommandVerb.ED, new AIDType[] { CommandModifier.DMT_INMPROFILE }) };
		} else {
			return new String[] {Tl1CommandBuilder.getCommand(CommandVerb.DLT, new AIDType[] { CommandModifier.DMT_INMPROFILE }) };
		}
	}
	
}
