/*
 * Swing form for creating or editing a DMT UPBO profile. Below the parent's profile AID and name
 * panel sits a PBO section, titled by a check box, that holds an EWL mode combo, an EWL value
 * field and two groups of three per-band PSD fields. getFromModel copies the
 * DMTUpboProfileDialogModel in super.model into the widgets and fills each PSD range label.
 * performEdit copies the widgets back and hands off to the model's performEdit, while
 * hasInputErrors, setFocusOnErrorField and getInputErrorMessage run the same range checks in the
 * same order. EWL values are integers in tenths and PSD values integers in hundredths, divided by
 * 10.0 or 100.0 only for display.
 */
package com.belreNex.pcgui.view.dialog;

import com.actelis.mlenum.AIDType;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.pcgui.comp.DialogTextFieldDecimal;
import com.actelis.util.Tl1CommandBuilder;
import com.belreNex.mlenum.DMTUpboModeEWL;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.comp.DialogBoldLabel;
import com.belreNex.pcgui.comp.DialogComboBox;
import com.belreNex.pcgui.comp.DialogNoteLabel;
import com.belreNex.pcgui.comp.DialogPlainLabel;
import com.belreNex.pcgui.comp.DialogSubGroupPanel;
import com.belreNex.pcgui.comp.MultiValueCheckBox;
import com.belreNex.pcgui.model.dialog.DMTParentProfileDialogModel;
import com.belreNex.pcgui.model.dialog.DMTUpboProfileDialogModel;
import com.belreNex.pcgui.view.ConfigView;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;

/**
 * This panel class contains all the data fields for creating/editing a DMT UPBO profile.
 * A comprehensive error handling is provided.
 */
public class DMTUpboProfileDialogContent extends DMTParentProfileDialogContent
{
	private final DialogBoldLabel			labelModeEwl		= new DialogBoldLabel( );
	/**
	 * Offers the DMTUpboModeEWL values. Only FORCE makes the EWL value field editable, and
	 * performEdit reads the combo only while checkEnablePbo is selected.
	 */
	private final DialogComboBox			comboModeEwl		= new DialogComboBox( DMTUpboModeEWL.class );
	
	/**
	 * Its state decides in performEdit whether the combo's mode or AUTOCO is stored, and its
	 * action listener calls changeEnablePboState on every toggle.
	 */
	protected final MultiValueCheckBox			checkEnablePbo		= new MultiValueCheckBox( true );	// serves as the PBO panel's title
	private final DialogBoldLabel				labelEwl            = new DialogBoldLabel( );
	/**
	 * Holds the EWL as an integer in tenths: getFromModel writes ewl / 10.0 through
	 * formatter_double10, and the validators compare getValue() directly with EWL_MIN and EWL_MAX.
	 */
	private final DialogTextFieldDecimal 		txtEwl              = new DialogTextFieldDecimal( 3, 0.1, 1 );
	private final DialogPlainLabel				labelRangeEwl       = new DialogPlainLabel( );
	
	/**
	 * Package-visible groups for the band A and band B PSD rows. Both are nested inside
	 * enablePboPanel and are enabled or disabled together by changeEnablePboState.
	 */
	final DialogSubGroupPanel panelGroupPSDA                  =  new DialogSubGroupPanel();
	final DialogSubGroupPanel panelGroupPSDB                  =  new DialogSubGroupPanel();
	private final DialogBoldLabel				labelPsdPerBandAUS1       = new DialogBoldLabel( );
	/**
	 * Band A PSD fields hold integers in hundredths, since the range labels and error messages
	 * divide the model's limits by 100.0. Each field sits beside a range label that getFromModel
	 * fills in.
	 */
	private final DialogTextFieldDecimal 		txtPsdPerBandAUS1         = new DialogTextFieldDecimal( 2, 0.01, 2 );
	private final DialogPlainLabel				labelRangePsdPerBandAUS1  = new DialogPlainLabel( );
	private final DialogBoldLabel				labelPsdPerBandAUS2       = new DialogBoldLabel( );
	private final DialogTextFieldDecimal 		txtPsdPerBandAUS2         = new DialogTextFieldDecimal( 2, 0.01, 2 );
	private final DialogPlainLabel				labelRangePsdPerBandAUS2  = new DialogPlainLabel( );
	private final DialogBoldLabel				labelPsdPerBandAUS3       = new DialogBoldLabel( );
	private final DialogTextFieldDecimal 		txtPsdPerBandAUS3         = new DialogTextFieldDecimal( 2, 0.01, 2 );
	private final DialogPlainLabel				labelRangePsdPerBandAUS3  = new DialogPlainLabel( );
	private final DialogBoldLabel				labelPsdPerBandBUS1       = new DialogBoldLabel( );
	/**
	 * Band B fields share one min/max pair from the model. Unlike band A, a value of 0 passes
	 * every validator regardless of that range.
	 */
	private final DialogTextFieldDecimal 		txtPsdPerBandBUS1         = new DialogTextFieldDecimal( 2, 0.01, 2 );
	private final DialogPlainLabel				labelRangePsdPerBandBUS1  = new DialogPlainLabel( );
	private final DialogBoldLabel				labelPsdPerBandBUS2       = new DialogBoldLabel( );
	private final DialogTextFieldDecimal 		txtPsdPerBandBUS2         = new DialogTextFieldDecimal( 2, 0.01, 2 );
	private final DialogPlainLabel				labelRangePsdPerBandBUS2  = new DialogPlainLabel( );
	private final DialogBoldLabel				labelPsdPerBandBUS3       = new DialogBoldLabel( );
	private final DialogTextFieldDecimal 		txtPsdPerBandBUS3         = new DialogTextFieldDecimal( 2, 0.01, 2 );
	private final DialogPlainLabel				labelRangePsdPerBandBUS3  = new DialogPlainLabel( );
	/**
	 * Container for every PBO control. It is titled by checkEnablePbo and placed in the second row
	 * of this panel.
	 */
	private final DialogSubGroupPanel 	enablePboPanel	    = new DialogSubGroupPanel( );
	
	
	/**
	 * Inclusive EWL bounds in tenths, so the range reported to the user is 0.0 to 128.0.
	 */
	private static final Integer 		EWL_MIN			= 0;
	private static final Integer 		EWL_MAX			= 1280;
	/**
	 * One-decimal format for EWL text and messages; for example, 1280 / 10.0 formats as "128.0"
	 * and 5 / 10.0 as "0.5".
	 */
	public NumberFormat 			formatter_double10 = new DecimalFormat( "0.0" );
	
	/**
	 * Constructor.
	 * @param newControlDialog	Parent container.
	 * @param strPanelTitle			Arguments passed on to the parent panel.
	 */
	public DMTUpboProfileDialogContent( final ControlDialog newControlDialog, final String[ ] strPanelTitle )
	{
		// The parent part is built first, because jbInit places the inherited aidAndNamePanel
		// using the inherited PANELAID_INSETS.
		super( newControlDialog, strPanelTitle );
		try
		{
			jbInit( );
		}
		catch( Exception e )
		{
			// A failure in jbInit is only printed. The object is still constructed, possibly with
			// a partial layout and with some listeners not attached.
			e.printStackTrace( );
		}
	}
	
	@Override
	public Class< ? extends DMTParentProfileDialogModel > getModelClass( )
	{
		// This is the type that performEdit, getFromModel, changeEnablePboState and the validators
		// cast super.model to. A model of any other class would make those casts throw
		// ClassCastException.
		return DMTUpboProfileDialogModel.class;
	}
	
	/**
	 * Invoked in order to call the model's performEdit.
	 *
	 * @return the model's performEdit boolean results.
	 */
	@Override
	public boolean performEdit( )
	{
		// The parent's performEdit runs first, but its result is ignored; only the UPBO model's
		// performEdit result is returned.
		super.performEdit( );
		
		final DMTUpboProfileDialogModel myModel = ( DMTUpboProfileDialogModel ) super.model;
		
		// Requires a selected AID, since toString is called on the selection without a null check.
		myModel.setProfileAID( comboProfileAid.getSelectedItem( ).toString( ) );
		
		myModel.setName( txtDescription.getText( ) );
		
		// AUTOCO is the mode stored whenever PBO is unchecked, whatever the combo currently shows.
		DMTUpboModeEWL mode = DMTUpboModeEWL.AUTOCO;
		if( checkEnablePbo.isSelected( ) )
		{
			mode = ( DMTUpboModeEWL ) comboModeEwl.getSelectedItem( );
			if( DMTUpboModeEWL.FORCE.equals( mode ) )
			{
				// With FORCE selected and an empty EWL field, setEwl is not called, so the model
				// keeps whatever EWL it already held.
				if( txtEwl.getText( ).length( ) > 0 )
				{
					myModel.setEwl( txtEwl.getValue( ) );
				}
			}
			else
			{
				// Any mode other than FORCE clears the model's EWL, and so does an unchecked PBO
				// box in the branch below.
				myModel.setEwl( null );
			}
			
		}
		else
		{
			myModel.setEwl( null );
		}
		// The mode is set after the EWL, so the model always receives a non-null EWL only together
		// with FORCE from this method.
		myModel.setModeEwl( mode );
		
		// All six PSD values are copied whether or not PBO is enabled, so unchecking the section
		// does not clear them in the model.
		myModel.setUpboPsdAus1( txtPsdPerBandAUS1.getValue( ) );
		myModel.setUpboPsdAus2( txtPsdPerBandAUS2.getValue( ) );
		myModel.setUpboPsdAus3( txtPsdPerBandAUS3.getValue( ) );
		myModel.setUpboPsdBus1( txtPsdPerBandBUS1.getValue( ) );
		myModel.setUpboPsdBus2( txtPsdPerBandBUS2.getValue( ) );
		myModel.setUpboPsdBus3( txtPsdPerBandBUS3.getValue( ) );
		
		return myModel.performEdit( );
	}
	
	/**
	 * Gets the information from the model and updates the panel's components with the received data.
	 */
	@Override
	public void getFromModel( )
	{
		// enabled is always set to true below, so loading a profile re-checks PBO, enables its
		// section and takes the AUS3 default for the enabled case.
		boolean enabled;
		
		final DMTUpboProfileDialogModel myModel = ( DMTUpboProfileDialogModel ) super.model;
		super.getFromModel( );
		
		DMTUpboModeEWL mode = myModel.getModeEwl( );
		
		enabled = true;
		// Each band A label uses that band's own minimum but the shared band A maximum. Limits are
		// in hundredths, so a model limit of 1250 becomes 12.5 before formatter_double100 formats
		// it.
		labelRangePsdPerBandAUS1.setText( MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.RangePsdPerBand" ),
				formatter_double100.format( myModel.getMinUpboPsdAUS1( ) / 100.0 ), 
				formatter_double100.format( myModel.getMaxUpboPsdAUS( ) / 100.0 ) ) );
		
		labelRangePsdPerBandAUS2.setText( MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.RangePsdPerBand" ),
				formatter_double100.format( myModel.getMinUpboPsdAUS2( ) / 100.0 ), 
				formatter_double100.format( myModel.getMaxUpboPsdAUS( ) / 100.0 ) ) );
		
		labelRangePsdPerBandAUS3.setText( MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.RangePsdPerBand" ),
				formatter_double100.format( myModel.getMinUpboPsdAUS3( ) / 100.0 ), 
				formatter_double100.format( myModel.getMaxUpboPsdAUS( ) / 100.0 ) ) );
		
		// All three band B labels show the same getMinUpboPsdB to getMaxUpboPsdB range.
		labelRangePsdPerBandBUS1.setText( MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.RangePsdPerBand" ),
				formatter_double100.format( myModel.getMinUpboPsdB( ) / 100.0 ), 
				formatter_double100.format( myModel.getMaxUpboPsdB( ) / 100.0 ) ) );
		
		labelRangePsdPerBandBUS2.setText( MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.RangePsdPerBand" ),
				formatter_double100.format( myModel.getMinUpboPsdB( ) / 100.0 ), 
				formatter_double100.format( myModel.getMaxUpboPsdB( ) / 100.0 ) ) );
		
		labelRangePsdPerBandBUS3.setText( MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.RangePsdPerBand" ),
				formatter_double100.format( myModel.getMinUpboPsdB( ) / 100.0 ), 
				formatter_double100.format( myModel.getMaxUpboPsdB( ) / 100.0 ) ) );
		
		// changeEnablePboState runs before the combo is set to the model's mode, so the EWL
		// enablement it computes uses the combo's previous selection. The combo's action listeners
		// from jbInit apply the loaded mode when they fire.
		changeEnablePboState( enabled );
		checkEnablePbo.setSelected( enabled );
		comboModeEwl.setSelectedItem( mode );
		
		Integer ewl = myModel.getEwl( );
		// A null EWL leaves txtEwl's current text untouched rather than clearing it. A stored 35,
		// for example, is shown as "3.5".
		if( ewl != null )
		{
			txtEwl.setText( formatter_double10.format( ewl / 10.0 ) );
		}
		
		// A null PSD in the model falls back to the model's default for that band. AUS3 has its
		// own default, which depends on whether PBO is enabled.
		txtPsdPerBandAUS1.setValue( ( myModel.getUpboPsdAus1( ) == null ) ? myModel.getDefaultUpboPsdA( ) : myModel.getUpboPsdAus1( ) );
		txtPsdPerBandAUS2.setValue( ( myModel.getUpboPsdAus2( ) == null ) ? myModel.getDefaultUpboPsdA( ) : myModel.getUpboPsdAus2( ) );
		txtPsdPerBandAUS3.setValue( ( myModel.getUpboPsdAus3( ) == null ) ? myModel.getDefaultUpboPsdA3( enabled ) : myModel.getUpboPsdAus3( ) );
		txtPsdPerBandBUS1.setValue( ( myModel.getUpboPsdBus1( ) == null ) ? myModel.getDefaultUpboPsdB( ) : myModel.getUpboPsdBus1( ) );
		txtPsdPerBandBUS2.setValue( ( myModel.getUpboPsdBus2( ) == null ) ? myModel.getDefaultUpboPsdB( ) : myModel.getUpboPsdBus2( ) );
		txtPsdPerBandBUS3.setValue( ( myModel.getUpboPsdBus3( ) == null ) ? myModel.getDefaultUpboPsdB( ) : myModel.getUpboPsdBus3( ) );
	}
	
	/**
	 * Runs once from the constructor. enablePboPanel gets five rows (mode, EWL, band A group, band
	 * B group, note), and this panel stacks aidAndNamePanel above enablePboPanel.
	 */
	protected void jbInit( ) throws Exception
	{
		setLayout( new GridBagLayout( ) );
		
		setLayout( new GridBagLayout( ) );
		panelGroupPSDA.setLayout( new GridBagLayout( ) );
		panelGroupPSDB.setLayout( new GridBagLayout( ) );	
		setOpaque( false );
		panelGroupPSDA.setOpaque( false );
		panelGroupPSDB.setOpaque( false );
		
		panelGroupPSDA.setTitle( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.TitlePanel.PSDBandA" ) );
		panelGroupPSDB.setTitle( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.TitlePanel.PSDBandB" ) );
		
		/*
		 * adding action listener to the check box of enable/disable PBO group panel
		 */
		checkEnablePbo.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.CheckBox.EnablePbo" ) );
		// Toggling the box re-applies the PBO enablement rules, which also resets the AUS3 field
		// from the model or from its default.
		checkEnablePbo.addActionListener( new ActionListener( )
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				final boolean enabled = checkEnablePbo.isSelected( );
				changeEnablePboState( enabled );
			}
		} );
		
		// trigger for Ewl
		comboModeEwl.addActionListener( new ActionListener( )
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// A null selection reaches enableEWLAssigned as null and disables the EWL fields,
				// since FORCE.equals(null) is false.
				enableEWLAssigned( ( DMTUpboModeEWL ) comboModeEwl.getSelectedItem( ) );
			}
		} );
		
		//Notes
		DialogNoteLabel lblNote = new DialogNoteLabel( );
		lblNote.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Note.DisableUpstream" ) );
		
		enablePboPanel.setLayout(new GridBagLayout());
		enablePboPanel.setOpaque( false );
		enablePboPanel.setComponentTitle( checkEnablePbo );
		
		int rowEnable = 0;
		// The mode label and combo share row 0, with the combo spanning columns 1 and 2.
		enablePboPanel.add( labelModeEwl, new GridBagConstraints( 0, rowEnable, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 7, 20, 0, 0 ), 0, 0 ) );
		
		enablePboPanel.add( comboModeEwl, new GridBagConstraints( 1, rowEnable, 2, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 7, 5, 0, 0 ), 0, 0 ) );
		rowEnable++;
		
		// The EWL row holds a label, the value field and the range text, which are always enabled
		// and disabled as a trio.
		enablePboPanel.add( labelEwl, new GridBagConstraints( 0, rowEnable, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 7, 20, 7, 0 ), 0, 0 ) );
		enablePboPanel.add( txtEwl, new GridBagConstraints( 1, rowEnable, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 7, 5, 7, 0 ), 0, 0 ) );
		enablePboPanel.add( labelRangeEwl, new GridBagConstraints( 2, rowEnable, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 7, 5, 7, 0 ), 0, 0 ) );
		rowEnable++;
		
		// Both PSD groups and the note span all three columns of enablePboPanel and fill their
		// cells in both directions.
		enablePboPanel.add( panelGroupPSDA, new GridBagConstraints( 0, rowEnable, 3, 1, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 5, 0, 5, 0 ), 0, 0 ) );
		rowEnable++;
		
		enablePboPanel.add( panelGroupPSDB, new GridBagConstraints( 0, rowEnable, 3, 1, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 5, 0, 5, 0 ), 0, 0 ) );
		rowEnable++;
		
		enablePboPanel.add( lblNote, new GridBagConstraints( 0, rowEnable, 3, 1, 0, 1,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 5, 3, 5, 0 ), 0, 0 ) );
		
		labelModeEwl.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.ModeEwl" ) );
		labelEwl.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.Ewl" ) );
		labelRangeEwl.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.RangeEwl" ) );
		// Band B rows reuse the same US1, US2 and US3 label keys as band A; only the group titles
		// tell the two bands apart.
		labelPsdPerBandAUS1.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.PsdPerBandUS1" ) );
		labelPsdPerBandAUS2.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.PsdPerBandUS2" ) );
		labelPsdPerBandAUS3.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.PsdPerBandUS3" ) );	
		labelPsdPerBandBUS1.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.PsdPerBandUS1" ) );
		labelPsdPerBandBUS2.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.PsdPerBandUS2" ) );
		labelPsdPerBandBUS3.setText( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.Label.PsdPerBandUS3" ) );	
		
		/*
		 * adding all created components to the form frame
		 */
		int row = 0;
		// Row 0 holds the inherited AID and name panel, and enablePboPanel goes in row 1.
		this.add( aidAndNamePanel,   
				new GridBagConstraints(0, row, 3, 1, 0.0, 1.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE, PANELAID_INSETS, 0, 0) );
		row++;
		
		this.add( enablePboPanel, new GridBagConstraints( 0, row, 3, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 10, 0, 5, 0 ), 0, 0 ) );
		
		// Shared insets for the first two rows of each PSD group; the third row of each group uses
		// a 5-pixel bottom inset instead.
		final Insets insetsLabels = new Insets( 10, 10, 0, 0 );
		int rowPSD = 0;
		
		panelGroupPSDA.add( labelPsdPerBandAUS1, new GridBagConstraints( 0, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		panelGroupPSDA.add( txtPsdPerBandAUS1, new GridBagConstraints( 1, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		// Only the first row's range label gets horizontal weight 1.0, so that column takes up the
		// group's spare width.
		panelGroupPSDA.add( labelRangePsdPerBandAUS1, new GridBagConstraints( 2, rowPSD, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		rowPSD++;
		
		panelGroupPSDA.add( labelPsdPerBandAUS2, new GridBagConstraints( 0, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		panelGroupPSDA.add( txtPsdPerBandAUS2, new GridBagConstraints( 1, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		panelGroupPSDA.add( labelRangePsdPerBandAUS2, new GridBagConstraints( 2, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		rowPSD++;
		
		panelGroupPSDA.add( labelPsdPerBandAUS3, new GridBagConstraints( 0, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 10, 5, 0 ), 0, 0 ) );
		panelGroupPSDA.add( txtPsdPerBandAUS3, new GridBagConstraints( 1, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 10, 5, 0 ), 0, 0 ) );
		panelGroupPSDA.add( labelRangePsdPerBandAUS3, new GridBagConstraints( 2, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 10, 5, 0 ), 0, 0 ) );
		// The row counter is reset so that band B starts at row 0 of its own group.
		rowPSD = 0;
		
		panelGroupPSDB.add( labelPsdPerBandBUS1, new GridBagConstraints( 0, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		panelGroupPSDB.add( txtPsdPerBandBUS1, new GridBagConstraints( 1, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		panelGroupPSDB.add( labelRangePsdPerBandBUS1, new GridBagConstraints( 2, rowPSD, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		rowPSD++;
		
		panelGroupPSDB.add( labelPsdPerBandBUS2, new GridBagConstraints( 0, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		panelGroupPSDB.add( txtPsdPerBandBUS2, new GridBagConstraints( 1, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		panelGroupPSDB.add( labelRangePsdPerBandBUS2, new GridBagConstraints( 2, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabels, 0, 0 ) );
		rowPSD++;
		
		panelGroupPSDB.add( labelPsdPerBandBUS3, new GridBagConstraints( 0, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 10, 5, 0 ), 0, 0 ) );
		panelGroupPSDB.add( txtPsdPerBandBUS3, new GridBagConstraints( 1, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 10, 5, 0 ), 0, 0 ) );
		panelGroupPSDB.add( labelRangePsdPerBandBUS3, new GridBagConstraints( 2, rowPSD, 1, 1, 0.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 10, 10, 5, 0 ), 0, 0 ) );
	
		// trigger for Ewl
		comboModeEwl.addActionListener( new ActionListener( )
		{
			@Override
			public void actionPerformed( ActionEvent evt )
			{
				// Applies the same FORCE rule as enableEWLAssigned but makes no change while the
				// combo has no selection. Both combo listeners run on each combo action.
				Object obj = comboModeEwl.getSelectedItem( );
				if( obj != null )
				{
					DMTUpboModeEWL mode = ( DMTUpboModeEWL ) obj;
	
					boolean enabled = false;
					if( DMTUpboModeEWL.FORCE.equals( mode ) )
					{
						enabled = true;
					}
					labelEwl.setEnabled( enabled );
					txtEwl.setEnabled( enabled );
					labelRangeEwl.setEnabled( enabled );
				}
			}
		} );
	}
	
	/**
	 * Called by the Ewl action event trigger when the comboModeEwl selection changes. It enables 
	 * / disables the Ewl fields based the comboModeEwl selection.
	 * 
	 * @param selectedMode The current value of Mode Ewl.
	 */
	protected void enableEWLAssigned(final DMTUpboModeEWL selectedMode)
	{
		boolean enabled=false;
		
		// FORCE.equals(null) is false, so a null mode disables the EWL fields.
		if( DMTUpboModeEWL.FORCE.equals( selectedMode ) )
		{
			enabled = true;
		}
		labelEwl.setEnabled( enabled );
		txtEwl.setEnabled( enabled );
		labelRangeEwl.setEnabled( enabled );
	}
	
	/**
	 * Enables the mode controls and both PSD groups according to the box, and the EWL controls
	 * only when the box is on and the combo shows FORCE. It also rewrites txtPsdPerBandAUS3 from
	 * the model, or from the enabled-dependent default when the model has none. As a result, an
	 * unsaved edit in that field is replaced on every toggle.
	 */
	private void changeEnablePboState( final boolean enabled )
	{
		final DMTUpboProfileDialogModel myModel = ( DMTUpboProfileDialogModel ) super.model;
		
		labelModeEwl.setEnabled( enabled );
		comboModeEwl.setEnabled( enabled );
		// For example, enabled true with AUTOCO selected leaves the three EWL controls disabled,
		// while enabled false disables them whatever the combo shows.
		labelEwl.setEnabled( enabled && DMTUpboModeEWL.FORCE.equals( comboModeEwl.getSelectedItem( ) ) );
		txtEwl.setEnabled( enabled && DMTUpboModeEWL.FORCE.equals( comboModeEwl.getSelectedItem( ) ) );
		labelRangeEwl.setEnabled( enabled && DMTUpboModeEWL.FORCE.equals( comboModeEwl.getSelectedItem( ) ) );	
		txtPsdPerBandAUS3.setValue( ( myModel.getUpboPsdAus3( ) == null ) ? myModel.getDefaultUpboPsdA3( enabled ) : myModel.getUpboPsdAus3( ) );
		
		panelGroupPSDA.setEnabledState( enabled );
		panelGroupPSDB.setEnabledState( enabled );
	}
	
	/**
	 * Moves focus to the first field that fails, checking in the same order as hasInputErrors and
	 * getInputErrorMessage so that the focused field matches the reported message. If nothing
	 * fails, focus stays where it is.
	 */
	@Override
	public void setFocusOnErrorField( )
	{
		Integer ewl;
		int psdUS;
		final DMTUpboProfileDialogModel myModel = ( DMTUpboProfileDialogModel ) super.model;
		
		// Empty text skips a field entirely. The EWL range is enforced only while txtEwl is
		// enabled, which the enablement code allows only with PBO on and FORCE selected.
		if( txtEwl.getText( ).length( ) > 0 )
		{
			ewl = txtEwl.getValue( );
			if( ( txtEwl.isEnabled( ) ) && ( ( ewl < EWL_MIN ) || ( ewl > EWL_MAX ) ) )
			{
				txtEwl.requestFocus( );
				return;
			}
		}
		
		if( txtPsdPerBandAUS1.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandAUS1.getValue( ) );
			// Band A bounds are inclusive: the band's own minimum and the shared maximum, both in
			// hundredths.
			if( ( psdUS < myModel.getMinUpboPsdAUS1( ) ) || ( psdUS > myModel.getMaxUpboPsdAUS( ) ) )
			{
				txtPsdPerBandAUS1.requestFocus( );
				return;
			}
		}
		if( txtPsdPerBandAUS2.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandAUS2.getValue( ) );
			if( ( psdUS < myModel.getMinUpboPsdAUS2( ) ) || ( psdUS > myModel.getMaxUpboPsdAUS( ) ) )
			{
				txtPsdPerBandAUS2.requestFocus( );
				return;
			}
		}
		if( txtPsdPerBandAUS3.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandAUS3.getValue( ) );
			if( ( psdUS < myModel.getMinUpboPsdAUS3( ) ) || ( psdUS > myModel.getMaxUpboPsdAUS( ) ) )
			{
				txtPsdPerBandAUS3.requestFocus( );
				return;
			}
		}
		if( txtPsdPerBandBUS1.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandBUS1.getValue( ) );
			// Zero is accepted for band B without a range check, even when 0 lies outside
			// getMinUpboPsdB to getMaxUpboPsdB.
			if( psdUS != 0 )
				if( ( psdUS < myModel.getMinUpboPsdB( ) ) || ( psdUS > myModel.getMaxUpboPsdB( ) ) )
				{
					txtPsdPerBandBUS1.requestFocus( );
					return;
				}
		}
		if( txtPsdPerBandBUS2.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandBUS2.getValue( ) );
			if( psdUS != 0 )
				if( ( psdUS < myModel.getMinUpboPsdB( ) ) || ( psdUS > myModel.getMaxUpboPsdB( ) ) )
				{
					txtPsdPerBandBUS2.requestFocus( );
					return;
				}
		}
		if( txtPsdPerBandBUS3.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandBUS3.getValue( ) );
			if( psdUS != 0 )
				if( ( psdUS < myModel.getMinUpboPsdB( ) ) || ( psdUS > myModel.getMaxUpboPsdB( ) ) )
				{
					txtPsdPerBandBUS3.requestFocus( );
					return;
				}
		}
	}
	
	/**
	 * Checks if there are errors in the user input.
	 *
	 * @return true if an error in user input detected.
	 */
	@Override
	public boolean hasInputErrors( )
	{
		// Returns true at the first failing field. The parent's own checks are not consulted here,
		// while getInputErrorMessage falls back to the parent's message when none of these checks
		// fails.
		Integer ewl;
		int psdUS;
		final DMTUpboProfileDialogModel myModel = ( DMTUpboProfileDialogModel ) super.model;
		
		if( txtEwl.getText( ).length( ) > 0 )
		{
			ewl = txtEwl.getValue( );
			// A value of 1281 (displayed as 128.1) fails because it exceeds EWL_MAX 1280, but only
			// while txtEwl is enabled; a disabled field is never flagged.
			if( ( txtEwl.isEnabled( ) ) && ( ( ewl < EWL_MIN ) || ( ewl > EWL_MAX ) ) )
			{
				return true;
			}
		}
		
		if( txtPsdPerBandAUS1.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandAUS1.getValue( ) );
			if( ( psdUS < myModel.getMinUpboPsdAUS1( ) ) || ( psdUS > myModel.getMaxUpboPsdAUS( ) ) )
				return true;
		}
		if( txtPsdPerBandAUS2.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandAUS2.getValue( ) );
			if( ( psdUS < myModel.getMinUpboPsdAUS2( ) ) || ( psdUS > myModel.getMaxUpboPsdAUS( ) ) )
				return true;
		}
		if( txtPsdPerBandAUS3.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandAUS3.getValue( ) );
			if( ( psdUS < myModel.getMinUpboPsdAUS3( ) ) || ( psdUS > myModel.getMaxUpboPsdAUS( ) ) )
				return true;
		}
		if( txtPsdPerBandBUS1.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandBUS1.getValue( ) );
			// Band B has the same zero exemption as in setFocusOnErrorField, so 0 passes even when
			// getMinUpboPsdB is above 0.
			if( psdUS != 0 )
				if( ( psdUS < myModel.getMinUpboPsdB( ) ) || ( psdUS > myModel.getMaxUpboPsdB( ) ) )
				return true;
		}
		if( txtPsdPerBandBUS2.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandBUS2.getValue( ) );
			if( psdUS != 0 )
				if( ( psdUS < myModel.getMinUpboPsdB( ) ) || ( psdUS > myModel.getMaxUpboPsdB( ) ) )
				return true;
		}
		if( txtPsdPerBandBUS3.getText().length( ) > 0 )
		{
			psdUS = Integer.valueOf( txtPsdPerBandBUS3.getValue( ) );
			if( psdUS != 0 )
				if( ( psdUS < myModel.getMinUpboPsdB( ) ) || ( psdUS > myModel.getMaxUpboPsdB( ) ) )
				return true;
		}
		return false;
	}
	
	/**
	 * Gets the error message.
	 *
	 * @return the error message string.
	 */
	@Override
	public String getInputErrorMessage( )
	{
		Integer ewl;
		int psdUSA;
		int psdUSB;

		final DMTUpboProfileDialogModel myModel = ( DMTUpboProfileDialogModel ) super.model;
		
		// Returns the message for the first failing field, in the same order as hasInputErrors.
		// The EWL message shows the bounds as 0.0 and 128.0 via formatter_double10.
		if( txtEwl.getText( ).length( ) > 0 )
		{
			ewl = txtEwl.getValue( );
			if( ( txtEwl.isEnabled( ) ) && ( ( ewl < EWL_MIN ) || ( ewl > EWL_MAX ) ) )
			{
				return MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.ErrorMsg.invalidEWL" ),
						formatter_double10.format( EWL_MIN / 10.0 ),
						formatter_double10.format( EWL_MAX / 10.0 ) );
			}
		}
		
		if( txtPsdPerBandAUS1.getText().length( ) > 0 )
		{
			psdUSA = Integer.valueOf( txtPsdPerBandAUS1.getValue( ) );
			if( ( psdUSA < myModel.getMinUpboPsdAUS1( ) ) || ( psdUSA > myModel.getMaxUpboPsdAUS( ) ) )
			{
				// Band A messages quote the failing band's own minimum with the shared maximum,
				// both converted from hundredths for display.
				return MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.ErrorMsg.invalidPsdPerBandA" ),
						formatter_double100.format( myModel.getMinUpboPsdAUS1( ) / 100.0 ),
						formatter_double100.format( myModel.getMaxUpboPsdAUS( ) / 100.0 ) );
			}
		}
		if( txtPsdPerBandAUS2.getText().length( ) > 0 )
		{
			psdUSA = Integer.valueOf( txtPsdPerBandAUS2.getValue( ) );
			if( ( psdUSA < myModel.getMinUpboPsdAUS2( ) ) || ( psdUSA > myModel.getMaxUpboPsdAUS( ) ) )
			{
				return MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.ErrorMsg.invalidPsdPerBandA" ),
						formatter_double100.format( myModel.getMinUpboPsdAUS2( ) / 100.0 ),
						formatter_double100.format( myModel.getMaxUpboPsdAUS( ) / 100.0 ) );
			}
		}
		if( txtPsdPerBandAUS3.getText().length( ) > 0 )
		{
			psdUSA = Integer.valueOf( txtPsdPerBandAUS3.getValue( ) );
			if( ( psdUSA < myModel.getMinUpboPsdAUS3( ) ) || ( psdUSA > myModel.getMaxUpboPsdAUS( ) ) )
			{
				return MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.ErrorMsg.invalidPsdPerBandA" ),
						formatter_double100.format( myModel.getMinUpboPsdAUS3( ) / 100.0 ),
						formatter_double100.format( myModel.getMaxUpboPsdAUS( ) / 100.0 ) );
			}
		}
		if( txtPsdPerBandBUS1.getText().length( ) > 0 )
		{
			psdUSB = Integer.valueOf( txtPsdPerBandBUS1.getValue( ) );
			if( psdUSB != 0 )
				if( ( psdUSB < myModel.getMinUpboPsdB( ) ) || ( psdUSB > myModel.getMaxUpboPsdB( ) ) )
				{
					// Every band B message quotes the same shared range, so the user cannot tell
					// from the text alone which of the three B fields failed.
					return MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.ErrorMsg.invalidPsdPerBandB" ),
							formatter_double100.format( myModel.getMinUpboPsdB( ) / 100.0 ),
							formatter_double100.format( myModel.getMaxUpboPsdB( ) / 100.0 ) );
				}
		}
		if( txtPsdPerBandBUS2.getText().length( ) > 0 )
		{
			psdUSB = Integer.valueOf( txtPsdPerBandBUS2.getValue( ) );
			if( psdUSB != 0 )
				if( ( psdUSB < myModel.getMinUpboPsdB( ) ) || ( psdUSB > myModel.getMaxUpboPsdB( ) ) )
				{
					return MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.ErrorMsg.invalidPsdPerBandB" ),
							formatter_double100.format( myModel.getMinUpboPsdB( ) / 100.0 ),
							formatter_double100.format( myModel.getMaxUpboPsdB( ) / 100.0 ) );
				}
		}
		if( txtPsdPerBandBUS3.getText().length( ) > 0 )
		{
			psdUSB = Integer.valueOf( txtPsdPerBandBUS3.getValue( ) );
			if( psdUSB != 0 )
				if( ( psdUSB < myModel.getMinUpboPsdB( ) ) || ( psdUSB > myModel.getMaxUpboPsdB( ) ) )
				{
					return MessageFormat.format( GlobalResources.getLocalString( "DMTUpboProfileDialogContent.ErrorMsg.invalidPsdPerBandB" ),
							formatter_double100.format( myModel.getMinUpboPsdB( ) / 100.0 ),
							formatter_double100.format( myModel.getMaxUpboPsdB( ) / 100.0 ) );
				}
		}
		
		// When no check here fails, the parent's message is returned.
		return super.getInputErrorMessage( );
	}
	
	@Override
	public String[] getTl1OperationConmmands( )
	{
		// Returns the ENT, ED and DLT commands together, all on the UPBO profile modifier.
		return getTl1Command( );
	}
	
	public static String[ ] getTl1Command( )
	{
		// A new array is built on each call, so changing the returned array does not affect later
		// calls.
		return new String[ ] {
				Tl1CommandBuilder.getCommand( CommandVerb.ENT, new AIDType[ ] { CommandModifier.DMT_UPBOPROFILE } ),
				Tl1CommandBuilder.getCommand( CommandVerb.ED, new AIDType[ ] { CommandModifier.DMT_UPBOPROFILE } ),
				Tl1CommandBuilder.getCommand( CommandVerb.DLT, new AIDType[ ] { CommandModifier.DMT_UPBOPROFILE } ), };
	}
	
	public static String[] getTl1Commands( ConfigView.ButtonOptions option )
	{
		// ADD maps to ENT and EDIT to ED. Every other option, including null since
		// ADD.equals(null) is false, yields DLT.
		if(ConfigView.ButtonOptions.ADD.equals( option ))
		{
			return new String[ ] { Tl1CommandBuilder.getCommand( CommandVerb.ENT, new AIDType[ ] { CommandModifier.DMT_UPBOPROFILE } )};
		}
		else if(ConfigView.ButtonOptions.EDIT.equals( option ))
		{
			return new String[ ] { Tl1CommandBuilder.getCommand( CommandVerb.ED, new AIDType[ ] { CommandModifier.DMT_UPBOPROFILE } ) };
		}
		
		return new String[ ] { Tl1CommandBuilder.getCommand( CommandVerb.DLT, new AIDType[ ] { CommandModifier.DMT_UPBOPROFILE } ) };
	}
}
