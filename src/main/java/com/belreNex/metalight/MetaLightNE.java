package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Autonomous;
import com.actelis.formatter.TL1Position;
import com.actelis.formatter.TL1Response;
import com.actelis.metalight.ICFMDomainsSet;
import com.actelis.metalight.IDSx1Port;
import com.actelis.metalight.IEthernetPort;
import com.actelis.metalight.IHSL;
import com.actelis.metalight.ISystemParams;
import com.actelis.metalight.event.AccessibilityEvent;
import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.AutonomousReport;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.mlenum.NEConnectionStatus;
import com.actelis.tl1.AutonomousClient;
import com.actelis.tl1.TL1Interface;
import com.actelis.utils.groupOperations.IMetaLightNE;
import com.actelis.version.SupportItem;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.LogProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One logged-in node: its TL1 interface, session, and the entity objects read from it. It hands
 * each DBCHG the NE reports to the entities the changed command names.
 */
public class MetaLightNE implements IMetaLightNE, AutonomousClient {

	/** The SW record's copy progress keyword. */
	private static final Property COPYPROG = new Property(new TL1Position(1, "COPYPROG"), String.class) {};

	private final MetaLightPair pair;
	private final String neKey;
	private TL1Interface tl1Interface;
	private Session session;

	private final SystemParams systemParams;
	private final HSLSet hslSet;
	private final DSx1PortSet dsx1PortSet;
	private final Clock clock;
	private final CESClock cesClock;
	private final VLANSet vlanSet;
	private final L2CP l2cp;
	private final EthernetPortSet ethernetPortSet;
	private final CFMDomainsSet cfmDomainsSet;
	private final CFMMASet cfmMASet;
	private final DetectedCPESet detectedCPESet;
	private final DMTProfiles dmtProfiles;
	private final DMTTemplateSet dmtTemplateSet;
	private final ACL acl;
	/** The entity sets, each handed the DBCHGs of its own table. */
	private final List<AbstractAgentSet> sets = new ArrayList<AbstractAgentSet>();

	MetaLightNE(MetaLightPair pair, TL1Interface tl1Interface, Session session, String neKey) {
		this.pair = pair;
		this.tl1Interface = tl1Interface;
		this.session = session;
		this.neKey = neKey;
		tl1Interface.getAutonomousDispatcher().addClient(this);
		systemParams = new SystemParams(this);
		hslSet = new HSLSet(this);
		dsx1PortSet = new DSx1PortSet(this);
		clock = new Clock(this);
		cesClock = new CESClock(this);
		vlanSet = new VLANSet(this);
		l2cp = new L2CP(this);
		ethernetPortSet = new EthernetPortSet(this);
		cfmDomainsSet = new CFMDomainsSet(this);
		cfmMASet = new CFMMASet(this);
		detectedCPESet = new DetectedCPESet(this);
		dmtProfiles = new DMTProfiles(this);
		dmtTemplateSet = new DMTTemplateSet(this);
		acl = new ACL(this);
		sets.addAll(Arrays.asList(hslSet, dsx1PortSet, vlanSet, ethernetPortSet, cfmDomainsSet, cfmMASet, detectedCPESet));
		for (AIDPrefix prefix : AIDPrefix.values()) {
			if (dmtProfiles.getSet(prefix) != null) {
				sets.add(dmtProfiles.getSet(prefix));
			}
		}
	}

	/**
	 * Goes on with a new connection after the NE restarted: the clients of the old interface's
	 * dispatcher register with the new one.
	 */
	void reconnected(TL1Interface tl1Interface, Session session) {
		this.tl1Interface = tl1Interface;
		this.session = session;
		tl1Interface.getAutonomousDispatcher().addClient(this);
		tl1Interface.getAutonomousDispatcher().addClient(acl);
	}

	/**
	 * Reads every entity object from the NE, on the TL1 worker; returns when done. One entity
	 * that fails to read does not stop the others.
	 */
	public void refreshAll() {
		final Runnable[] reads = { systemParams::refresh, hslSet::refresh, dsx1PortSet::refresh, clock::refresh,
				cesClock::refresh, vlanSet::refresh, l2cp::refresh, ethernetPortSet::refresh, cfmDomainsSet::refresh,
				cfmMASet::refresh, detectedCPESet::refresh, dmtProfiles::refresh, dmtTemplateSet::refresh, acl::refresh,
				pair.getAlarmList()::refresh };
		pair.getNetworkElement().getTL1Worker().invokeAndWait(new Runnable() {
			@Override
			public void run() {
				for (Runnable read : reads) {
					try {
						read.run();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public boolean accept(TL1Autonomous msg) {
		return AutonomousReport.DBCHG.equals(msg.getReport());
	}

	@Override
	public void notifyNewAutonomous(final TL1Autonomous msg) {
		pair.getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
			@Override
			public void run() {
				handleDBCHG(msg);
			}
		});
	}

	/**
	 * Hands a DBCHG to the entities its command names (e.g. "ED-ACL", "ENT-DMT-INMPROFILE"), then
	 * re-reads the pair's alarm list.
	 */
	private void handleDBCHG(TL1Autonomous msg) {
		String command = msg.getLine().getPropertyValue(LogProperty.DBCHG_COMMAND).toString().toUpperCase();
		List<String> names = Arrays.asList(command.split("-"));
		if (names.contains(CommandModifier.ACL.toString())) {
			acl.handleDBCHG(msg);
		}
		String table = command.substring(command.indexOf('-') + 1);
		for (AbstractAgentSet set : sets) {
			if (table.equals(getTable(set.getRefreshCommand()))) {
				set.handleDBCHG(msg);
			}
		}
		if (names.contains(CommandModifier.SYS.toString())) {
			systemParams.refresh();
		}
		if (names.contains(CommandModifier.CESCLOCK.toString())) {
			cesClock.refresh();
		}
		if (names.contains(CommandModifier.L2CP.toString())) {
			l2cp.refresh();
		}
		if (names.contains(CommandModifier.DMTTEMPLATE.toString())) {
			dmtTemplateSet.refresh();
		}
		pair.getAlarmList().refresh();
	}

	/**
	 * The table a command works on: its modifiers, e.g. "CFM-MA" or "HSL-CPE".
	 */
	private static String getTable(MetaLightCommand cmd) {
		StringBuilder table = new StringBuilder();
		for (CommandModifier modifier : cmd.getModifiers()) {
			table.append(table.length() == 0 ? "" : "-").append(modifier);
		}
		return table.toString();
	}

	public TL1Interface getInterface() {
		return tl1Interface;
	}

	public MetaLightPair getPair() {
		return pair;
	}

	public Session getSession() {
		return session;
	}

	public String getTID() {
		return systemParams.getTID();
	}

	/**
	 * Identifies the NE while it is logged in; "" otherwise.
	 */
	public String getNEKey() {
		return getConnectionStatus() == NEConnectionStatus.LOGGED_IN ? neKey : "";
	}

	/**
	 * The NE exists only once logged in, so a live connection means logged in.
	 */
	public NEConnectionStatus getConnectionStatus() {
		return tl1Interface.isConnected() ? NEConnectionStatus.LOGGED_IN : NEConnectionStatus.DISCONNECTED;
	}

	/**
	 * Tells that an entity appeared or vanished. The program has no entity tree that would
	 * follow it, so nothing listens.
	 */
	public void fireAccessibilityEvent(AccessibilityEvent e) {
	}

	/**
	 * Reads the NE's own answer: the SYS record's SUPPORT keyword, a '&' list of SupportItem texts.
	 */
	public boolean isSupported(SupportItem item) {
		String support = systemParams.getSupport();
		return support != null && Arrays.asList(support.split("&")).contains(item.toString());
	}

	/**
	 * The software copy progress: the SW record's COPYPROG item (RTRV-SW).
	 */
	public String getCopyRevProgress() {
		TL1Response resp = tl1Interface.executeCommand(new MetaLightCommand(CommandVerb.RTRV, CommandModifier.SW).createTL1Command());
		return (String) resp.getLines()[0].getPropertyValue(COPYPROG);
	}

	public ACL getACL() {
		return acl;
	}

	public DMTTemplateSet getDMTTemplateSet() {
		return dmtTemplateSet;
	}

	public DMTProfiles getDMTProfiles() {
		return dmtProfiles;
	}

	public DMTParentProfileEntry getProfileAgent(AIDPrefix prefix, String aid) {
		return dmtProfiles.getProfile(prefix, aid);
	}

	public SystemParams getSystemParams() {
		return systemParams;
	}

	@Override
	public ISystemParams getISystemParams() {
		return systemParams;
	}

	@Override
	public int getFirstIndexOfHSL() {
		return hslSet.getFirstIndexOfHSL();
	}

	public int getHSLCount() {
		return hslSet.getHSLCount();
	}

	public COHSL getHSL(int index) {
		return hslSet.getHSL(index);
	}

	@Override
	public IHSL getIHSL(int index) {
		return hslSet.getIHSL(index);
	}

	public DSx1PortSet getDSx1PortSet() {
		return dsx1PortSet;
	}

	public int getCESPortCount() {
		return dsx1PortSet.getCESPortCount();
	}

	public int getDSx1PortCount() {
		return dsx1PortSet.getDSx1PortCount();
	}

	public IDSx1Port getIDSx1Port(int ces, int port) {
		return dsx1PortSet.getIDSx1Port(ces, port);
	}

	public Clock getClock() {
		return clock;
	}

	public CESClock getCesClock() {
		return cesClock;
	}

	public VLANSet getVLANSet() {
		return vlanSet;
	}

	public VLANSet getIVLANSet() {
		return vlanSet;
	}

	public L2CP getL2CP() {
		return l2cp;
	}

	public EthernetPortSet getEthernetPortSet() {
		return ethernetPortSet;
	}

	public IEthernetPort getIEthernetPort(CAid aid) {
		return ethernetPortSet.getIEthernetPort(aid);
	}

	public ICFMDomainsSet getICFMDomainSet() {
		return cfmDomainsSet;
	}

	public CFMMASet getCfmMASet() {
		return cfmMASet;
	}

	public DetectedCPESet getDetectedCPESet() {
		return detectedCPESet;
	}
}
