/*
 * Edits the IP address, URL, port and description of a detected third-party CPE in a dialog form.
 * getFromModel copies the model's values into the four text fields, and performEdit writes the
 * field text back into the model and then hands the edit to the model. hasInputErrors,
 * getInputErrorMessage and setFocusOnErrorField run the same checks in the same order: IP format,
 * port range, empty port, then the model's isIpExist. Because the order matches, the message shown
 * and the focused field name the same first failure. The operation is reported as one TL1 edit
 * command built from the HSL and CPE modifiers.
 */
package com.belreNex.pcgui.detectedCpes.view;

import com.actelis.mlenum.AIDType;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.util.IPAddress;
import com.actelis.util.Tl1CommandBuilder;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.comp.DialogBoldLabel;
import com.belreNex.pcgui.comp.DialogTextField;
import com.belreNex.pcgui.detectedCpes.model.DetectedCPE3RDConfigureDialogModel;
import com.belreNex.pcgui.model.DialogModel;
import com.belreNex.pcgui.view.DialogContent;
import com.belreNex.util.text.IntegerDocument;
import com.belreNex.util.text.TL1StringDocument;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

public class DetectedCPE3RDPartyConfigureContent extends DialogContent
{
    /**
     * These are the inclusive bounds of an accepted port, and both values are also passed into the
     * illegal-port and empty-port messages.
     */
    private static final Integer LIMIT_MIN_PORT = 1;
    private static final Integer LIMIT_MAX_PORT = 65535;

    private GridBagLayout  gridBagLayout1 = new GridBagLayout();
    private DialogBoldLabel labelIPAddress = new DialogBoldLabel();
    private DialogTextField valueIpAddress = new DialogTextField();
    private DialogBoldLabel labelURL = new DialogBoldLabel();
    private final DialogTextField valueURL = new DialogTextField();
    private DialogBoldLabel labelPort = new DialogBoldLabel();
    private DialogTextField valuePort = new DialogTextField();
    private DialogBoldLabel labelDescription = new DialogBoldLabel();
    private final DialogTextField valueDescription = new DialogTextField();

    public DetectedCPE3RDPartyConfigureContent(ControlDialog newControlDialog)
    {
        super(newControlDialog);

        try
        {
            // A failure while building the layout is only printed, and the constructor goes on to
            // configure the fields below.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // setColumns sets each field's preferred width in characters and does not limit what can
        // be typed.
        valueIpAddress.setColumns(9);
        valueURL.setColumns(42);
        valuePort.setColumns(4);
        valueDescription.setColumns(42);
        valueIpAddress.setDocument(new TL1StringDocument(15));
        valueURL.setDocument(new TL1StringDocument(64));
        valuePort.setDocument(new IntegerDocument(5));
        valueDescription.setDocument(new TL1StringDocument(64));
    }

    @Override
    public boolean performEdit()
    {
        DetectedCPE3RDConfigureDialogModel model =
                (DetectedCPE3RDConfigureDialogModel) this.model;
        // The IP text is passed untrimmed here, while all three checks trim it before parsing.
        model.setDetectedCpe3RDIPAddr(new IPAddress(valueIpAddress.getText()));
        // An empty or null port field gives a null port rather than an attempt to parse an empty
        // string.
        model.setDetectedCpe3RDPort((valuePort.getText() != null
                && valuePort.getText().length() > 0) ? new Integer(valuePort.getText()) : null);
        model.setDetectedCpe3RDURL(valueURL.getText());
        model.setDetectedCpe3RDDescription(valueDescription.getText());
        // The model's edit result becomes the dialog's edit result.
        return model.performEdit();
    }

    @Override
    public Class<? extends DialogModel> getModelClass()
    {
        return DetectedCPE3RDConfigureDialogModel.class;
    }

    @Override
    public void getFromModel()
    {
        DetectedCPE3RDConfigureDialogModel model =
                (DetectedCPE3RDConfigureDialogModel) this.model;
        // Each field below is set only when its model value is non-null, so a missing value leaves
        // whatever the field already shows.
        String desc = model.getDetectedCpe3RDDescription();
        Integer port = model.getDetectedCpe3RDPort();
        String url = model.getDetectedCpe3RDURL();
        String ip = model.getDetectedCpe3RDIPAddr().toString();

        if (desc != null)
        {
            valueDescription.setText(desc);
        }
        if (ip != null)
        {
            valueIpAddress.setText(ip);
        }
        if (url != null)
        {
            valueURL.setText(url);
        }
        if (port != null)
        {
            // Concatenating with the empty string turns the int into its decimal text, for example
            // 8080 becomes "8080".
            valuePort.setText("" + port.intValue());
        }
    }

    @Override
    public boolean hasInputErrors()
    {
        DetectedCPE3RDConfigureDialogModel myModel =
                (DetectedCPE3RDConfigureDialogModel) model;
        try
        {
            // Only whether the constructor throws matters here: a malformed or blank address,
            // trimmed first, makes the method return true.
            new IPAddress(valueIpAddress.getText().trim());
        }
        catch (Exception exc)
        {
            return true;
        }

        // A value such as 0 or 70000 falls outside 1 to 65535 and fails. An empty field fails on
        // its own, so a port is required here even though performEdit can store null.
        String strPort = valuePort.getText();
        if (strPort != null && !strPort.equals(""))
        {
            Integer port = new Integer(strPort);
            if (port.intValue() < LIMIT_MIN_PORT.intValue()
                    || port.intValue() > LIMIT_MAX_PORT.intValue())
            {
                return true;
            }
        }
        else if (strPort != null && strPort.length() == 0)
        {
            return true;
        }
        String strIP = valueIpAddress.getText();
        // The untrimmed address is passed to the model's isIpExist, and a true answer counts as an
        // error. With no model, this check is skipped.
        if (myModel != null && myModel.isIpExist(strIP))
        {
            return true;
        }
        return false;
    }

    @Override
    public String getInputErrorMessage()
    {
        DetectedCPE3RDConfigureDialogModel myModel =
                (DetectedCPE3RDConfigureDialogModel) model;
        try
        {
            new IPAddress(valueIpAddress.getText().trim());
        }
        catch (Exception exc)
        {
            // The message is filled with the trimmed text that failed to parse.
            return MessageFormat.format(
                    GlobalResources.getLocalString("GUINetworkConfigDialogContent.ErrorMsg.InvalidIPFormat"),
                    valueIpAddress.getText().trim());
        }

        String strPort = valuePort.getText();
        if (strPort != null && !strPort.equals(""))
        {
            Integer port = new Integer(strPort);
            if (port.intValue() < LIMIT_MIN_PORT.intValue()
                    || port.intValue() > LIMIT_MAX_PORT.intValue())
            {
                // Both limits fill the message placeholders, giving 1 and 65535.
                return MessageFormat.format(GlobalResources
                        .getLocalString("DetectedCPE3RDPartyConfigureContent.ErrorMsg.IllegalPort"),
                        LIMIT_MIN_PORT, LIMIT_MAX_PORT);
            }
        }
        else if (strPort != null && strPort.length() == 0)
        {
            // The empty-port message receives the same two limits as the range message.
            return MessageFormat.format(GlobalResources
                    .getLocalString("DetectedCPE3RDPartyConfigureContent.ErrorMsg.PortEmpty"),
                    LIMIT_MIN_PORT, LIMIT_MAX_PORT);
        }
        String strIP = valueIpAddress.getText();
        if (myModel != null && myModel.isIpExist(strIP))
        {
            return GlobalResources
                    .getLocalString("DetectedCPE3RDPartyConfigureContent.ErrorMsg.IpIsExist");
        }
        // When no check fails, the base class supplies the message.
        return super.getInputErrorMessage();
    }

    /**
     * Like the other two checks, this one returns at the first failing check, so focus goes to the
     * field that the error message names.
     */
    @Override
    public void setFocusOnErrorField()
    {
        DetectedCPE3RDConfigureDialogModel myModel =
                (DetectedCPE3RDConfigureDialogModel) model;
        try
        {
            new IPAddress(valueIpAddress.getText().trim());
        }
        catch (Exception exc)
        {
            valueIpAddress.requestFocus();
            return;
        }

        String strPort = valuePort.getText();
        if (strPort != null && !strPort.equals(""))
        {
            // The port checks repeat those in hasInputErrors, so focus lands on the port field for
            // exactly the cases that produce the port messages.
            Integer port = new Integer(strPort);
            if (port.intValue() < LIMIT_MIN_PORT.intValue()
                    || port.intValue() > LIMIT_MAX_PORT.intValue())
            {
                valuePort.requestFocus();
                return;
            }
        }
        else if (strPort != null && strPort.length() == 0)
        {
            valuePort.requestFocus();
            return;
        }
        String strIP = valueIpAddress.getText();
        if (myModel != null && myModel.isIpExist(strIP))
        { // if device IP exist

            // When isIpExist is true, the field is reset to the model's current address before it
            // receives focus, so the typed address is replaced.
            valueIpAddress.setText(myModel.getDetectedCpe3RDIPAddr().toString());
            valueIpAddress.requestFocus();
        }

    }

    private void jbInit() throws Exception
    {
        // The form is a two-column grid, with labels in column 0 and fields in column 1, and one
        // row each for IP, URL, port and description.
        setLayout(gridBagLayout1);
        labelIPAddress.setText(GlobalResources.getLocalString("DetectedCPE3RDPartyConfigureContent.IpAddress"));
        labelURL.setText(GlobalResources.getLocalString("DetectedCPE3RDPartyConfigureContent.URL"));
        labelDescription.setText(GlobalResources.getLocalString("DetectedCPE3RDPartyConfigureContent.Description"));
        labelPort.setText(GlobalResources.getLocalString("DetectedCPE3RDPartyConfigureContent.Port"));
        labelDescription.setText(GlobalResources.getLocalString("DetectedCPE3RDPartyConfigureContent.Description"));

        add(labelIPAddress, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        add(valueIpAddress, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        // Every row after the first gets a 5-pixel top inset, and every field gets a 5-pixel left
        // inset from its label.
        add(labelURL, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        add(valueURL, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        add(labelPort, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        add(valuePort, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        add(labelDescription, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        add(valueDescription, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

    }

    @Override
    public String[] getTl1OperationConmmands()
    {
        // The only operation command is the edit command from getTl1Command.
        return new String[]
        {getTl1Command()};
    }

    /**
     * Because this method is static, the command string is available without an instance; it is
     * built from the ED verb with the HSL and CPE modifiers.
     */
    public static String getTl1Command()
    {
        return Tl1CommandBuilder.getCommand(CommandVerb.ED, new AIDType[]
        {CommandModifier.HSL, CommandModifier.CPE});
    }

}
