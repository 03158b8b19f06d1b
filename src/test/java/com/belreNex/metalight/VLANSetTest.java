package com.belreNex.metalight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IAgentEntity;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.tl1.TL1ErrorException;
import com.belreNex.TestSupport;
import com.belreNex.formatter.properties.VLANProperty;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.NEStandIn;

/** The entity sets, through the VLAN set and the Ethernet ports. */
public class VLANSetTest {

	private NEStandIn standIn;
	private MetaLightNE ne;

	@Before
	public void connect() {
		standIn = TestSupport.startStandIn(
				"USER \"admin:PASSWORD=admin,PRIV=RW\"",
				"SYS \"SYS:TID=NE1,NODECONFIG=CO\"",
				"ACL \"ACL:ENABLED=N\"",
				"VLAN \"VLAN-10:PORTS=ETH-1\"",
				"VLAN \"VLAN-20:PORTS=ETH-1&ETH-2\"",
				"ETH \"ETH-1:DUPLEX=FULL\"",
				"ETH \"ETH-2:DUPLEX=HALF\"",
				"ALM-ALL \"ETH-2:NTFCNCDE=MJ,CONDTYPE=LOS\"");
		ne = TestSupport.connect(standIn, "admin", "admin");
	}

	@After
	public void stopStandIn() {
		standIn.stop();
	}

	/**
	 * Builds ENT, ED or DLT-VLAN and runs it on the given connection; for DLT the caller passes
	 * null as the ports.
	 */
	private static void send(MetaLightNE other, CommandVerb verb, String aid, String ports) {
		MetaLightCommand cmd = new MetaLightCommand(verb, CommandModifier.VLAN);
		cmd.setProperty(VLANProperty.AID, aid);
		cmd.setProperty(VLANProperty.PORTS, ports);
		other.getInterface().executeCommand(cmd.createTL1Command());
	}

	/** Full refresh, then another client's ENT, ED, ENT of an existing key and DLT, seen by DBCHG. */
	@Test
	public void followsAnotherClientsChanges() throws Exception {
		VLANSet set = ne.getVLANSet();
		set.refresh();
		assertEquals(2, set.getMapSize());
		assertEquals(new CAid("ETH-2"), set.getVLAN(20).getAllPorts()[1]);
		MetaLightNE other = TestSupport.connect(standIn, "admin", "admin");

		send(other, CommandVerb.ENT, "VLAN-40", "ETH-1");
		TestSupport.settle(ne);
		VLAN added = set.getVLAN(40);
		assertEquals(new CAid("ETH-1"), added.getAllPorts()[0]);

		send(other, CommandVerb.ED, "VLAN-40", "ETH-2");
		TestSupport.settle(ne);
		VLAN edited = set.getVLAN(40);
		// An ED makes the set build a new VLAN object rather than change the old one, so any
		// holder of the old reference must fetch it again.
		assertNotSame(added, edited);
		assertEquals(new CAid("ETH-2"), edited.getAllPorts()[0]);

		try {
			// The range AID covers VLAN-40 and VLAN-41; the assertions expect the existing VLAN-40
			// object to be kept and only VLAN-41 to be created.
			send(other, CommandVerb.ENT, "VLAN-40&&-41", "ETH-1");
		} catch (TL1ErrorException e) {
			// VLAN-40 exists; VLAN-41 is added
		}
		TestSupport.settle(ne);
		assertSame(edited, set.getVLAN(40));
		assertEquals(Integer.valueOf(41), set.getVLAN(41).getVID());

		send(other, CommandVerb.DLT, "VLAN-40", null);
		TestSupport.settle(ne);
		assertNull(set.getVLAN(40));
		// The removed VLAN reports itself as not accessible, so a stale reference can be detected.
		assertFalse(edited.isAccessible());
	}

	/** A reader on another thread sees the whole set while the TL1 worker reloads it again and again. */
	@Test(timeout = 30000)
	public void readersSeeTheWholeSetDuringFullRefreshes() throws Exception {
		VLANSet set = ne.getVLANSet();
		// This adds 100 VLANs to the 2 seeded ones, which is the 102 checked below.
		send(ne, CommandVerb.ENT, "VLAN-100&&-199", "ETH-1");
		TestSupport.settle(ne);
		AtomicBoolean done = new AtomicBoolean();
		// The marker job is queued after the 100 refreshes, so done turns true only once they have
		// run, as long as the worker runs jobs in queue order.
		for (int i = 0; i < 100; i++)
			ne.getPair().getNetworkElement().getTL1Worker().invokeLater(set::refresh);
		ne.getPair().getNetworkElement().getTL1Worker().invokeLater(() -> done.set(true));
		// On the test thread, each snapshot must hold all 102 non-null entries, never an empty or
		// half-filled array from a reload in progress; the 30 s timeout ends the test if the
		// marker never runs.
		while (!done.get()) {
			IAgentEntity[] seen = set.getEntities();
			assertEquals(102, seen.length);
			assertFalse(Arrays.asList(seen).contains(null));
		}
	}

	@Test
	public void refreshTreeRereadsTheListedVLANsOnly() {
		VLANSet set = ne.getVLANSet();
		VLAN v10 = set.getVLAN(10);
		VLAN v20 = set.getVLAN(20);
		// Only v10 is listed, so only it is replaced and its old object retired, while v20 keeps
		// its identity.
		set.refreshTree(Arrays.<IAgentEntity>asList(v10), null);
		assertNotSame(v10, set.getVLAN(10));
		assertFalse(v10.isAccessible());
		assertSame(v20, set.getVLAN(20));
	}

	@Test
	public void refreshWithAlarmsRebuildsThePorts() {
		EthernetPortSet ports = ne.getEthernetPortSet();
		Object before = ports.getIEthernetPort(new CAid("ETH-2"));
		ports.refresh(true);
		EthernetPort after = (EthernetPort) ports.getIEthernetPort(new CAid("ETH-2"));
		assertNotSame(before, after);
		assertTrue(after.isHalfDuplex());
		assertTrue(after.isAlarmed());
		assertFalse(((EthernetPort) ports.getIEthernetPort(new CAid("ETH-1"))).isAlarmed());
		ports.refresh(false);
		assertFalse(((EthernetPort) ports.getIEthernetPort(new CAid("ETH-2"))).isAlarmed());
	}

	/** deleteAll: DLT-VLAN:ALL, then removeEntity("ALL") empties the set and destroys its VLANs. */
	@Test
	public void deleteAllEmptiesTheSet() {
		VLANSet set = ne.getVLANSet();
		VLAN v10 = set.getVLAN(10);
		set.deleteAll();
		assertTrue(set.isMapEmpty());
		assertFalse(v10.isAccessible());
		assertTrue(standIn.getRecords("VLAN").isEmpty());
	}
}
