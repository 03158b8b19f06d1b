package com.belreNex.metalight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.actelis.mlenum.ErrorCode;
import com.actelis.tl1.TL1ErrorException;
import com.actelis.tl1.TL1Worker;
import com.belreNex.TestSupport;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.NEStandIn;

public class ACLTest {

	private NEStandIn standIn;

	@Before
	public void startStandIn() {
		standIn = TestSupport.startStandIn(
				"USER \"admin:PASSWORD=admin,PRIV=RW\"",
				"USER \"guest:PASSWORD=guest,PRIV=RO\"",
				"ACL \"ACL:ENABLED=N\"",
				"ACL-HOST \"10.0.0.1:MASK=255.255.255.255,PROTOCOLS=HTTP&SSH\"",
				"ACL-HOST \"10.0.0.2:MASK=255.255.255.0,PROTOCOLS=SNMP\"",
				"DENY DLT-ACL-HOST 10.0.0.2 SROF Host in use");
	}

	@After
	public void stopStandIn() {
		standIn.stop();
	}

	/** Reading, for a read-write and a read-only user: the read-only user reads but may not change. */
	@Test
	public void readsACL() {
		for (String user : new String[] { "admin", "guest" }) {
			MetaLightNE ne = TestSupport.connect(standIn, user, user);
			assertEquals(2, ne.getACL().getACLHosts().length);
			assertNotNull(ne.getACL().getACLHost("10.0.0.2"));
			assertFalse(ne.getACL().isEnabled());
			assertTrue(ne.getSession().isCommandPermitted("RTRV-ACL-HOST:::5;"));
			assertEquals(user.equals("admin"), ne.getSession().isCommandPermitted("ED-ACL"));
		}
	}

	/**
	 * Changes, on the TL1 worker as the program runs TL1 work (the ACL's own DBCHG re-reads then queue
	 * behind each step): both updateACLHost forms (ENT, then ED as the host is listed; their
	 * protocol texts and order) and ACL on, which its listeners hear.
	 */
	@Test
	public void addsAndChangesHostAndSwitchesACL() {
		MetaLightNE ne = TestSupport.connect(standIn, "admin", "admin");
		ACL acl = ne.getACL();
		TL1Worker worker = ne.getPair().getNetworkElement().getTL1Worker();
		worker.invokeAndWait(() -> acl.updateACLHost("10.0.0.3", true, false, true, true));
		assertTrue(standIn.getRecords("ACL-HOST").contains("10.0.0.3:PROTOCOLS=HTTP&TELNET&SNMP"));

		worker.invokeAndWait(() -> acl.updateACLHost("10.0.0.3", "255.255.0.0", false, true, true, Boolean.TRUE, true));
		assertTrue(standIn.getRecords("ACL-HOST").contains("10.0.0.3:PROTOCOLS=SSH&TELNET&TELNET-CLI&SNMP,MASK=255.255.0.0"));

		AtomicBoolean heard = new AtomicBoolean();
		worker.invokeAndWait(() -> {
			acl.addAgentChangeListener(e -> heard.set(acl.isEnabled()));
			acl.setEnabled(true);
			acl.updateAgent();
		});
		assertEquals("ACL:ENABLED=Y", standIn.getRecords("ACL").get(0));
		assertTrue(heard.get());
	}

	/** A delete the NE refuses leaves the host in both NE and list; an accepted one leaves both. */
	@Test
	public void deletesHost() {
		ACL acl = TestSupport.connect(standIn, "admin", "admin").getACL();
		try {
			acl.deleteACLHost("10.0.0.2");
			fail();
		} catch (TL1ErrorException e) {
			assertEquals(ErrorCode.SROF, e.getTL1Error().getErrorCode());
		}
		assertNotNull(acl.getACLHost("10.0.0.2"));
		assertEquals(2, standIn.getRecords("ACL-HOST").size());
		acl.deleteACLHost("10.0.0.1");
		assertNull(acl.getACLHost("10.0.0.1"));
		assertEquals(1, standIn.getRecords("ACL-HOST").size());
	}

	/** Host timeouts: the TCP default, then the array set for it. */
	@Test
	public void timeouts() {
		ACLHost host = (ACLHost) TestSupport.connect(standIn, "admin", "admin").getACL().getACLHost("10.0.0.1");
		assertArrayEquals(new int[] { 35000 }, host.getTimout());
		int[] timeouts = { 5000 };
		host.setTcpTimeout(timeouts);
		assertSame(timeouts, host.getTimout());
	}

	/** A change made over another connection makes this program re-read the ACL. */
	@Test
	public void rereadsACLOnDBCHG() throws InterruptedException {
		MetaLightNE ne = TestSupport.connect(standIn, "admin", "admin");
		ACL other = TestSupport.connect(standIn, "admin", "admin").getACL();
		other.setEnabled(true);
		other.updateAgent();
		for (int i = 0; i < 50 && !ne.getACL().isEnabled(); i++) {
			Thread.sleep(100);
		}
		assertTrue(ne.getACL().isEnabled());
	}
}
