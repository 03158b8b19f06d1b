package com.belreNex.pcgui.detectedCpes.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.actelis.mlenum.CAid;
import com.belreNex.TestSupport;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.detectedCpes.view.DetectedCPE3RDPartyConfigureContent;
import com.belreNex.pcgui.detectedCpes.view.DetectedCPERebootDialogContent;
import com.belreNex.pcgui.view.ConfigView;
import com.belreNex.pcgui.view.DialogContent;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.NEStandIn;

public class DetectedCPEDialogsTest {

	private NEStandIn standIn;
	private MetaLightNE ne;

	@Before
	public void connect() {
		standIn = TestSupport.startStandIn("USER \"admin:PASSWORD=admin,PRIV=RW\"", "SYS \"SYS:TID=NE1,NODECONFIG=CO\"", "ACL \"ACL:ENABLED=N\"",
				"HSL-CPE \"HSL-1-CPE-1:IPADDR=10.0.1.20,PORT=8080,URL=\\\"http://10.0.1.20/setup\\\",DESCR=\\\"Lobby camera\\\",SWINVOKED=N,SFP=N\"",
				"HSL-CPE \"HSL-2-CPE-1:IPADDR=10.0.2.20,SWINVOKED=Y,SFP=Y\"",
				"DENY CANC-SW HSL-2-CPE-1 SNVS Software not in a valid state", "DENY INIT-SYS-SFP HSL-2-CPE-1 SROF SFP busy");
		ne = TestSupport.connect(standIn, "admin", "admin");
	}

	@After
	public void stop() {
		standIn.stop();
	}

	/** A dialog on the CPE selected in a view over the NE's detected CPEs. */
	private ControlDialog open(Class<? extends DialogContent> content, String aid) {
		ConfigView view = new ConfigView(ne, ne.getDetectedCPESet());
		// The CPE is selected before the ControlDialog is built from the view, so the dialog opens
		// on that CPE.
		view.getList().setSelectedValue(ne.getDetectedCPESet().getEntity(new CAid(aid)), false);
		return new ControlDialog(null, content, view);
	}

	/**
	 * Only direct children are scanned, in component order; the tests index the result by that
	 * order, so reordering the content's components breaks them.
	 */
	private static <T> List<T> parts(DialogContent content, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : content.getComponents())
			if (type.isInstance(c))
				found.add(type.cast(c));
		return found;
	}

	/**
	 * Prefixes the key with DetectedCPE3RDPartyConfigureContent.ErrorMsg and fills its
	 * placeholders; for example text("IllegalPort", 1, 65535) puts 1 and 65535 into the range
	 * message.
	 */
	private static String text(String key, Object... args) {
		return MessageFormat.format(GlobalResources.getLocalString("DetectedCPE3RDPartyConfigureContent.ErrorMsg." + key), args);
	}

	/** Each input check hides the ones after it: IP format, port range, empty port, duplicate IP. */
	@Test
	public void configureThirdPartyCPE() {
		ControlDialog dialog = open(DetectedCPE3RDPartyConfigureContent.class, "HSL-1-CPE-1");
		DialogContent content = dialog.getContent();
		List<JTextField> f = parts(content, JTextField.class); // IP, URL, port, description
		assertEquals("10.0.1.20", f.get(0).getText());
		assertEquals("http://10.0.1.20/setup", f.get(1).getText());
		assertEquals("8080", f.get(2).getText());
		assertEquals("Lobby camera", f.get(3).getText());

		// Both the IP and the port are bad here, yet only the IP format message is expected, so
		// the IP check runs first.
		f.get(0).setText("10.0.1");
		f.get(2).setText("70000");
		assertEquals(MessageFormat.format(GlobalResources.getLocalString("GUINetworkConfigDialogContent.ErrorMsg.InvalidIPFormat"), "10.0.1"),
				content.getInputErrorMessage());
		f.get(0).setText("10.0.2.20");
		assertEquals(text("IllegalPort", 1, 65535), content.getInputErrorMessage());
		// An empty port gives its own message, still formatted with the range 1 and 65535.
		f.get(2).setText("");
		assertEquals(text("PortEmpty", 1, 65535), content.getInputErrorMessage());
		f.get(2).setText("8081");
		assertTrue(content.hasInputErrors());
		assertEquals(text("IpIsExist"), content.getInputErrorMessage());

		// An address no CPE uses clears every error.
		f.get(0).setText("10.0.1.30");
		f.get(3).setText("Hall camera");
		assertFalse(content.hasInputErrors());
		assertTrue(dialog.doOK());
		// The record keeps the unchanged URL and the SWINVOKED and SFP flags; only the address,
		// port and description change.
		assertEquals("HSL-1-CPE-1:IPADDR=10.0.1.30,PORT=8081,URL=\\\"http://10.0.1.20/setup\\\",DESCR=\\\"Hall camera\\\",SWINVOKED=N,SFP=N",
				standIn.getRecords("HSL-CPE").get(0));
	}

	@Test
	public void rebootCPE() throws Exception {
		ControlDialog dialog = open(DetectedCPERebootDialogContent.class, "HSL-1-CPE-1");
		List<AbstractButton> options = parts(dialog.getContent(), AbstractButton.class); // reboot, cancel SW, SFP
		// HSL-1-CPE-1 has SWINVOKED=N and SFP=N, so reboot is preselected, cancel SW is disabled
		// and the SFP option is hidden.
		assertTrue(options.get(0).isSelected());
		assertFalse(options.get(1).isEnabled());
		assertFalse(options.get(2).isVisible());
		dialog.dispose();

		// HSL-2-CPE-1 has SWINVOKED=Y and SFP=Y, which enables cancel SW and shows the SFP option.
		dialog = open(DetectedCPERebootDialogContent.class, "HSL-2-CPE-1");
		options = parts(dialog.getContent(), AbstractButton.class);
		assertTrue(options.get(1).isEnabled());
		assertTrue(options.get(2).isVisible());
		// CANC-SW and INIT-SYS-SFP on HSL-2-CPE-1 reach the NE, which refuses them: the dialog stays open.
		options.get(1).setSelected(true);
		// The click is queued on the event thread so that the modal warning and error dialogs it
		// opens do not block the test thread, which answers them.
		SwingUtilities.invokeLater(dialog.getOkButton()::doClick);
		// The first dialog is the cancel-software warning, answered Yes; the second is the NE's
		// refusal, dismissed without a choice.
		assertEquals(GlobalResources.getLocalString("DetectedCPERebootDialogContent.WarnMsg.CancelSoftware"), TestSupport.answerDialog(JOptionPane.YES_OPTION));
		assertEquals("SNVS: Software not in a valid state", TestSupport.answerDialog(null));
		options.get(2).setSelected(true);
		assertFalse(dialog.doOK()); // no warning for the SFP restart
		// doOK returns false on the refusal, and the refusal text is then read from the message
		// dialog.
		assertEquals("SROF: SFP busy", TestSupport.answerDialog(null));
		assertTrue(dialog.isDisplayable());
		// INIT-SYS on the CPE is accepted.
		options.get(0).setSelected(true);
		SwingUtilities.invokeLater(dialog.getOkButton()::doClick);
		assertEquals(GlobalResources.getLocalString("ParentSystemRebootDialogContent.WarnMsg.Reboot"), TestSupport.answerDialog(JOptionPane.YES_OPTION));
		// Once the reboot is confirmed and accepted, the dialog is disposed and no longer
		// displayable.
		assertFalse(dialog.isDisplayable());
	}
}
