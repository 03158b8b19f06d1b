/*
 * Extends the parent system reboot dialog with two extra radio choices for a detected CPE, tied to
 * the CANC SW and INIT SYS SFP TL1 commands. jbInit places both choices on the grid and adds them
 * to the inherited button group. getFromModel enables each choice only when the model permits its
 * command, and hides the SFP choice when the CPE lacks support for it. performEdit, needWarning,
 * getWarningMessage and isOperationAvailable check which extra choice is selected and otherwise
 * defer to the parent.
 */
package com.belreNex.pcgui.detectedCpes.view;

import com.actelis.mlenum.AIDType;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.util.Tl1CommandBuilder;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.comp.EnumerationRadioButton;
import com.belreNex.pcgui.detectedCpes.model.DetectedCPERebootDialogModel;
import com.belreNex.pcgui.model.DialogModel;
import com.belreNex.pcgui.view.dialog.ParentSystemRebootDialogContent;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class DetectedCPERebootDialogContent extends ParentSystemRebootDialogContent
{
    private final EnumerationRadioButton enumRadioCancelSoftware =
            new EnumerationRadioButton();
    private final EnumerationRadioButton enumRadioMitopSFPRestart =
            new EnumerationRadioButton();

    public DetectedCPERebootDialogContent(ControlDialog newControlDialog)
    {
        super(newControlDialog);
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        enumRadioCancelSoftware
                .setText(GlobalResources
                        .getLocalString("DetectedCPERebootDialogContent.EnumRadioButtonCancelSoftware"));
        enumRadioMitopSFPRestart.setText(GlobalResources
                .getLocalString("DetectedCPERebootDialogContent.EnumRadioButtonRestartMitopSfp"));
        // The two buttons go into column 0 at grid rows 3 and 4, each with a 5-pixel top inset.
        this.addComponentToDialog(enumRadioCancelSoftware, new GridBagConstraints(0,
                3,
                1,
                1,
                0.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0),
                0,
                0));
        this.addComponentToDialog(enumRadioMitopSFPRestart, new GridBagConstraints(0,
                4,
                1,
                1,
                0.0,
                0.0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0),
                0,
                0));
        this.addToButtonGroup(enumRadioCancelSoftware);
        this.addToButtonGroup(enumRadioMitopSFPRestart);
    }

    @Override
    public Class<? extends DialogModel> getModelClass()
    {
        return DetectedCPERebootDialogModel.class;
    }

    @Override
    public void getFromModel()
    {
        // The parent fills its own part first, and then the two extra buttons are set from the
        // model.
        super.getFromModel();
        DetectedCPERebootDialogModel model = (DetectedCPERebootDialogModel) this.model;
        // The cancel choice is enabled only when the CANC SW command is permitted and isInvoked is
        // true. The SFP restart needs only permission for the INIT SYS SFP command.
        if (model.isTl1CommandPermmited(Tl1CommandBuilder
                .getCommand(CommandVerb.CANC, new AIDType[]
                {CommandModifier.SW }))
                && model.isInvoked())
        {
            enumRadioCancelSoftware.setEnabled(true);
        }
        else
        {
            enumRadioCancelSoftware.setEnabled(false);
        }
        if (model.isTl1CommandPermmited(Tl1CommandBuilder
                .getCommand(CommandVerb.INIT, new AIDType[]
                {CommandModifier.SYS, CommandModifier.SFP })))
        {
            enumRadioMitopSFPRestart.setEnabled(true);
        }
        else
        {
            enumRadioMitopSFPRestart.setEnabled(false);
        }
        // Visibility is set separately from enabling, so an unsupported CPE hides the SFP choice
        // even when its command is permitted.
        if (model.isCpeSupportMitopSFP())
        {
            enumRadioMitopSFPRestart.setVisible(true);
        }
        else
        {
            enumRadioMitopSFPRestart.setVisible(false);
        }

    }

    @Override
    public boolean performEdit()
    {
        DetectedCPERebootDialogModel model = (DetectedCPERebootDialogModel) this.model;
        // Relevent only if invoked software
        if (enumRadioCancelSoftware.isSelected())
        {
            // The cancel and restart branches return the model's result directly and skip the
            // parent's edit.
            return model.performCancelSoftware();
        }
        else if (enumRadioMitopSFPRestart.isSelected())
        {
            try
            {
                return model.performInitSFPMitop();
            }
            catch (Exception e)
            {
                // An exception from the SFP restart is caught here and reported as true.
                return true;
            }
        }
        // When neither extra choice is selected, the parent's edit runs.
        return super.performEdit();
    }

    @Override
    public boolean needWarning()
    {
        if (!(enumRadioMitopSFPRestart.isSelected()))
        {// Warning is showing only if restarting mitop SFP is not selected
            // This branch covers every state except SFP restart, including when no choice is
            // selected.
            return true;
        }
        return false;
    }

    @Override
    public String getWarningMessage()
    {
        // Only the cancel choice has its own warning text; any other selection uses the parent's
        // warning.
        if (enumRadioCancelSoftware.isSelected())
        {
            return GlobalResources
                    .getLocalString("DetectedCPERebootDialogContent.WarnMsg.CancelSoftware");
        }
        else
        {
            return super.getWarningMessage();
        }
    }

    @Override
    public boolean isOperationAvailable()
    {
        // When SFP restart is selected, the operation counts as available without the parent's
        // availability test.
        if (enumRadioMitopSFPRestart.isSelected())
        {
            return true;
        }
        else
        {
            return super.isOperationAvailable();
        }
    }

    @Override
    public String[] getTl1OperationConmmands()
    {
        return getTl1Command();
    }

    public static String[] getTl1Command()
    {
        // Lists both extra commands, CANC SW first and INIT SYS SFP second. These are the same
        // strings whose permission getFromModel checks.
        return new String[]
        {Tl1CommandBuilder.getCommand(CommandVerb.CANC, new AIDType[]
        {CommandModifier.SW }),
                Tl1CommandBuilder.getCommand(CommandVerb.INIT, new AIDType[]
                {CommandModifier.SYS, CommandModifier.SFP })};
    }

}
