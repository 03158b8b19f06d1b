/*
 * Builds the main window for one connected NE. It has four ConfigView tabs, over the Ethernet
 * ports, the detected CPEs, the DMT INM profiles and the DMT UPBO profiles, and each tab carries
 * buttons that open DialogContent classes. A Software menu opens ControlDialogs on the NE itself,
 * without a selection. Every label comes from a GlobalResources key.
 */
package com.belreNex.pcgui;

import com.actelis.mlenum.AIDPrefix;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.pcgui.detectedCpes.view.DetectedCPE3RDPartyConfigureContent;
import com.belreNex.pcgui.detectedCpes.view.DetectedCPERebootDialogContent;
import com.belreNex.pcgui.view.ConfigView;
import com.belreNex.pcgui.view.DialogContent;
import com.belreNex.pcgui.view.dialog.DMTINMProfileDialogContent;
import com.belreNex.pcgui.view.dialog.DMTUpboProfileDialogContent;
import com.belreNex.pcgui.view.dialog.SSMEthernetDialogContent;
import com.belreNex.pcgui.view.dialog.SWCancelDialogContent;
import com.belreNex.pcgui.view.dialog.SWUpgradeDialogContent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

/**
 * The main window, titled with the NE's TID: one tab per view the dialogs open from, and a menu
 * for the dialogs that need no selection.
 */
@SuppressWarnings("serial")
public class MainFrame extends JFrame {

	/**
	 * EXIT_ON_CLOSE makes closing this window end the whole program.
	 */
	public MainFrame(MetaLightNE ne) {
		super(ne.getTID());
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		ConfigView ports = new ConfigView(ne, ne.getEthernetPortSet());
		ports.addDialogButton(GlobalResources.getLocalString("MainFrame.Button.SSM"), SSMEthernetDialogContent.class);
		ConfigView cpes = new ConfigView(ne, ne.getDetectedCPESet());
		cpes.addDialogButton(GlobalResources.getLocalString("MainFrame.Button.Configure"), DetectedCPE3RDPartyConfigureContent.class);
		cpes.addDialogButton(GlobalResources.getLocalString("MainFrame.Button.Reboot"), DetectedCPERebootDialogContent.class);
		// The INM and UPBO tabs both show sets of the NE's DMT profiles, told apart only by AID
		// prefix, and get the same Add and Edit pair through addProfileButtons.
		ConfigView inm = new ConfigView(ne, ne.getDMTProfiles().getSet(AIDPrefix.DMT_INM_PROFILE));
		addProfileButtons(inm, DMTINMProfileDialogContent.class);
		ConfigView upbo = new ConfigView(ne, ne.getDMTProfiles().getSet(AIDPrefix.DMT_UPBO_PROFILE));
		addProfileButtons(upbo, DMTUpboProfileDialogContent.class);

		JTabbedPane tabs = new JTabbedPane();
		// Scrolling keeps the tabs on one row instead of wrapping them when the window is narrow.
		tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		tabs.addTab(GlobalResources.getLocalString("MainFrame.Tab.EthernetPorts"), ports);
		tabs.addTab(GlobalResources.getLocalString("MainFrame.Tab.DetectedCPEs"), cpes);
		tabs.addTab(GlobalResources.getLocalString("MainFrame.Tab.INMProfiles"), inm);
		tabs.addTab(GlobalResources.getLocalString("MainFrame.Tab.UPBOProfiles"), upbo);
		getContentPane().add(tabs);

		JMenu software = new JMenu(GlobalResources.getLocalString("MainFrame.Menu.Software"));
		software.add(menuItem(ne, "MainFrame.Menu.SWCancel", SWCancelDialogContent.class));
		software.add(menuItem(ne, "MainFrame.Menu.SWUpgrade", SWUpgradeDialogContent.class));
		JMenuBar bar = new JMenuBar();
		bar.add(software);
		setJMenuBar(bar);

		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Both buttons open the same content class; they differ only in the ADD or EDIT name passed as
	 * the last argument.
	 */
	private static void addProfileButtons(ConfigView view, Class<? extends DialogContent> content) {
		view.addDialogButton(GlobalResources.getLocalString("MainFrame.Button.Add"), content, ConfigView.ButtonOptions.ADD.name());
		view.addDialogButton(GlobalResources.getLocalString("MainFrame.Button.Edit"), content, ConfigView.ButtonOptions.EDIT.name());
	}

	/**
	 * Each click builds a fresh ControlDialog whose model is set up by initFromNE; the dialog is
	 * application modal, so setVisible blocks until it closes.
	 */
	private JMenuItem menuItem(final MetaLightNE ne, String key, final Class<? extends DialogContent> content) {
		JMenuItem item = new JMenuItem(GlobalResources.getLocalString(key));
		item.addActionListener(e -> new ControlDialog(this, content, ne).setVisible(true));
		return item;
	}
}
