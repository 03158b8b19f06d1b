package com.belreNex.pcgui;

import static org.junit.Assert.*;

import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.NEConnectionStatus;
import com.actelis.tl1.TL1Interface;
import com.belreNex.TestSupport;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.mlenum.SSMQLevel;
import com.belreNex.pcgui.comp.DialogComboBox;
import com.belreNex.pcgui.view.ConfigView;
import com.belreNex.pcgui.view.dialog.SSMEthernetDialogContent;
import com.belreNex.pcgui.view.dialog.SWCancelDialogContent;
import com.belreNex.pcgui.view.dialog.SWUpgradeDialogContent;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import standin.NEStandIn;

/** The SSM and software dialogs through ControlDialog, against the NE stand-in. */
public class ControlDialogTest {

    private NEStandIn standIn;

    /**
     * The progress value sets which cancel warning appears: the tests expect the revert warning at
     * "100" and the no-reboot one at "40".
     */
    private MetaLightNE start(String user, String swProgress, String... more) {
        List<String> seed = new ArrayList<>(List.of("USER \"admin:PASSWORD=admin,PRIV=RW\"",
                "USER \"guest:PASSWORD=guest,PRIV=RO\"", "SYS \"SYS:TID=NE1,NODECONFIG=CO,STANDARD=ETSI\"",
                "SW \"SW:COPYPROG=" + swProgress + "\"", "ACL \"ACL:ENABLED=N\"",
                "ETH \"ETH-1:DUPLEX=FULL,SYNCE=Y,SSMQL=SEC,ALLOWSSMOUT=N\"",
                "ETH \"ETH-2:DUPLEX=HALF,SYNCE=N,ALLOWSSMOUT=Y\""));
        seed.addAll(List.of(more));
        standIn = TestSupport.startStandIn(seed.toArray(new String[0]));
        return TestSupport.connect(standIn, user, user);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Only direct children of the content are collected, in component order; the tests take the
     * first as the SSM quality level and the second as ALLOWSSMOUT.
     */
    private static List<DialogComboBox> combos(ControlDialog dialog) {
        List<DialogComboBox> combos = new ArrayList<>();
        for (Component c : dialog.getContent().getComponents())
            if (c instanceof DialogComboBox)
                combos.add((DialogComboBox) c);
        return combos;
    }

    @Test
    public void ssmDialogShowsAndWritesThePortSettings() throws Exception {
        MetaLightNE ne = start("admin", "100");
        ConfigView view = new ConfigView(ne, ne.getEthernetPortSet());
        // The dialog reads the row selected in the view, and index 0 is ETH-1.
        view.getList().setSelectedIndex(0);
        ControlDialog dialog = new ControlDialog(null, SSMEthernetDialogContent.class, view);
        List<DialogComboBox> combos = combos(dialog);
        assertTrue(dialog.getOkButton().isEnabled());
        assertEquals(5, combos.get(0).getItemCount()); // the ETSI list
        // Both selections come from the ETH-1 seed: SSMQL=SEC and ALLOWSSMOUT=N.
        assertEquals(SSMQLevel.SEC, combos.get(0).getSelectedItem());
        assertEquals(BoolYN.NO, combos.get(1).getSelectedItem());
        combos.get(0).setSelectedItem(SSMQLevel.PRC);
        combos.get(1).setSelectedItem(BoolYN.YES);
        assertTrue(dialog.doOK());
        String eth1 = standIn.getRecords("ETH").get(0);
        assertTrue(eth1, eth1.startsWith("ETH-1:") && eth1.contains("SSMQL=PRC") && eth1.contains("ALLOWSSMOUT=Y"));

        // settle first lets the DBCHG re-read of that write finish; the selection is then changed
        // on the event thread.
        TestSupport.settle(ne);
        SwingUtilities.invokeAndWait(() -> view.getList().setSelectedIndex(1)); // ETH-2 has no SyncE: no SSMQL row
        assertFalse(combos(new ControlDialog(null, SSMEthernetDialogContent.class, view)).get(0).isVisible());
    }

    /** Presses OK as the user does, on the event thread, and answers the warning. */
    private static String pressOK(ControlDialog dialog, int answer) throws Exception {
        // invokeLater is needed because the click opens a modal warning that blocks the event
        // thread until it is answered; waiting for the click here would leave no one to answer it.
        SwingUtilities.invokeLater(dialog.getOkButton()::doClick);
        return TestSupport.answerDialog(answer);
    }

    @Test
    public void swCancelWarnsOfTheRevertAndSendsCancel() throws Exception {
        ControlDialog dialog = new ControlDialog(null, SWCancelDialogContent.class, start("admin", "100"));
        assertEquals(GlobalResources.getLocalString("SWReleaseView.Warning.RevertSW"),
                pressOK(dialog, JOptionPane.YES_OPTION));
        // A dialog that is no longer displayable has been disposed, which happens after a yes
        // answer.
        assertFalse(dialog.isDisplayable());
    }

    /** While the copy loads the cancel needs no reboot; a refused CANC-SW is shown and the dialog stays. */
    @Test
    public void swCancelWhileLoadingAndRefused() throws Exception {
        ControlDialog dialog = new ControlDialog(null, SWCancelDialogContent.class,
                start("admin", "40", "DENY CANC-SW * SNVS Nothing to cancel"));
        assertEquals(GlobalResources.getLocalString("SWReleaseView.Warning.RevertSWNoReboot"),
                pressOK(dialog, JOptionPane.YES_OPTION));
        assertEquals("SNVS: Nothing to cancel", TestSupport.answerDialog(null));
        // After a refusal the dialog stays open, so the user can try again or close it.
        assertTrue(dialog.isDisplayable());
    }

    /** No to the warning sends nothing (the NE would restart) and keeps the dialog; yes restarts and reconnects. */
    @Test
    public void swUpgradeRestartsAndReconnects() throws Exception {
        MetaLightNE ne = start("admin", "100");
        TL1Interface before = ne.getInterface();
        ControlDialog dialog = new ControlDialog(null, SWUpgradeDialogContent.class, ne);
        assertEquals(GlobalResources.getLocalString("SWUpgradeDialogContent.WarningMSG"),
                pressOK(dialog, JOptionPane.NO_OPTION));
        // After "no" the interface must be the same one; settle gives any stray command time to
        // arrive before this is checked.
        TestSupport.settle(ne);
        assertTrue(dialog.isDisplayable());
        assertSame(before, ne.getInterface());
        pressOK(dialog, JOptionPane.YES_OPTION);
        assertFalse(dialog.isDisplayable());
        // The empty job waits for the restart and reconnection already queued on the worker; after
        // that there is a new interface, the NE is logged in again and the TID has been read
        // again.
        ne.getPair().getNetworkElement().getTL1Worker().invokeAndWait(() -> { }); // the reconnection
        assertNotSame(before, ne.getInterface());
        assertEquals(NEConnectionStatus.LOGGED_IN, ne.getConnectionStatus());
        assertEquals("NE1", ne.getTID());
    }

    @Test
    public void readOnlyUserGetsOkDisabled() {
        // The read-only guest gets OK disabled in all three dialog kinds, so nothing can be sent.
        MetaLightNE ne = start("guest", "100");
        ConfigView view = new ConfigView(ne, ne.getEthernetPortSet());
        view.getList().setSelectedIndex(0);
        assertFalse(new ControlDialog(null, SSMEthernetDialogContent.class, view).getOkButton().isEnabled());
        assertFalse(new ControlDialog(null, SWCancelDialogContent.class, ne).getOkButton().isEnabled());
        assertFalse(new ControlDialog(null, SWUpgradeDialogContent.class, ne).getOkButton().isEnabled());
    }
}
