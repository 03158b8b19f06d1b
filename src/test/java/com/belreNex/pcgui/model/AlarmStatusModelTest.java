package com.belreNex.pcgui.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Position;
import com.actelis.metalight.event.AgentChangeListener;
import com.actelis.metalight.event.AlarmListListener;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.tl1.ConnectionStatusEvent;
import com.belreNex.TestSupport;
import com.belreNex.formatter.Property;
import com.belreNex.metalight.COHSL;
import com.belreNex.metalight.MetaLightNE;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import standin.NEStandIn;

/**
 * The alarm status model on a pair connected to the NE stand-in.
 */
public class AlarmStatusModelTest {

	@Test
	public void followsAlarmsHslAndConnection() throws Exception {
		// HSL-1 starts out of service; the two ALM-ALL lines give the alarm list its two entries.
		NEStandIn standIn = TestSupport.startStandIn("USER \"admin:PASSWORD=admin,PRIV=RW\"", "ACL \"ACL:ENABLED=N\"",
				"SYS \"SYS:TID=NE1,NODECONFIG=CO,PWECOS=1\"",
				"HSL \"HSL-1:SITE=STU-C,PST=OOS\"",
				"ALM-ALL \"HSL-2:NTFCNCDE=MJ,CONDTYPE=LOS\"", "ALM-ALL \"DSX1-1-2:NTFCNCDE=MN,CONDTYPE=AIS\"");
		MetaLightNE ne = TestSupport.connect(standIn, "admin", "admin");
		// A copy-on-write list is used because listeners may be called from threads other than the
		// test's.
		final List<String> calls = new CopyOnWriteArrayList<String>();
		AlarmListListener a = e -> calls.add("a");
		AlarmListListener b = e -> calls.add("b");
		AgentChangeListener hsl = e -> calls.add(e.getSource() instanceof COHSL ? "hsl" : "other");
		AlarmStatusModel model = new AlarmStatusModel();
		model.addAlarmListListener(a);
		model.addAlarmListListener(b);
		model.addAgentChangeListener(hsl);

		model.setPair(ne.getPair());
		// The latest added listener hears first; the first HSL is pushed to agent listeners.
		assertEquals(List.of("b", "a", "hsl"), calls);
		assertEquals(2, model.getAlarmsCount());
		// Entry 0 is the HSL-2 major LOS alarm, printed as AID, severity and condition type.
		assertEquals("HSL-2 MJ LOS", model.getAlarmConditionAt(0).toString());
		assertTrue(model.isCOAccessible());
		// HSL-1 is seeded with PST=OOS, so it is not up.
		assertFalse(model.isHSLUp());

		// A system parameter change reaches the alarm listeners, as does the re-read of the alarms.
		calls.clear();
		// Removing a before the change lets the check below prove a removed listener is no longer
		// called.
		model.removeAlarmListListener(a);
		ne.getSystemParams().setPweCos(2);
		ne.getSystemParams().doEditSystem(false);
		TestSupport.settle(ne);
		assertTrue(calls.toString(), calls.size() >= 2 && !calls.contains("a"));

		// The first HSL comes into service: its agent listeners hear it.
		calls.clear();
		putHSL1InService(ne);
		assertTrue(calls.toString(), calls.contains("hsl"));
		assertTrue(model.isHSLUp());

		standIn.stop();
		for (int i = 0; i < 50 && model.isCOAccessible(); i++) {
			Thread.sleep(20);
		}
		assertFalse(model.isCOAccessible());
		assertFalse(model.isHSLUp());
	}

	private static void putHSL1InService(MetaLightNE ne) throws InterruptedException {
		MetaLightCommand ed = new MetaLightCommand(CommandVerb.ED, CommandModifier.HSL);
		ed.setAidWithoutChangeModifier("HSL-1");
		// An anonymous Property subclass naming PST carries the value IS into the ED command.
		ed.setProperty(new Property(new TL1Position(6, "PST"), new TL1Position(1, "PST"), String.class) {}, "IS");
		ne.getInterface().executeCommand(ed.createTL1Command());
		TestSupport.settle(ne);
	}

	/** A dropped pair's CO is no longer heard; a CO without HSLs is not up; connection changes are passed on. */
	@Test
	public void replacesThePairAndPassesOnConnectionChanges() throws Exception {
		NEStandIn first = TestSupport.startStandIn("USER \"admin:PASSWORD=admin,PRIV=RW\"", "ACL \"ACL:ENABLED=N\"",
				"SYS \"SYS:TID=NE1,NODECONFIG=CO\"", "HSL \"HSL-1:SITE=STU-C,PST=OOS\"");
		// The second NE has no HSL record, so once its pair replaces the first, the model reports
		// no HSL up.
		NEStandIn second = TestSupport.startStandIn("USER \"admin:PASSWORD=admin,PRIV=RW\"", "ACL \"ACL:ENABLED=N\"",
				"SYS \"SYS:TID=NE2,NODECONFIG=CO\"");
		MetaLightNE ne = TestSupport.connect(first, "admin", "admin");
		MetaLightNE other = TestSupport.connect(second, "admin", "admin");
		final List<String> calls = new CopyOnWriteArrayList<String>();
		AlarmStatusModel model = new AlarmStatusModel();
		model.addAgentChangeListener(e -> calls.add("agent"));
		model.addConnectionStatusListener(e -> calls.add("connection"));

		model.setPair(ne.getPair());
		model.setPair(other.getPair());
		assertTrue(model.isCOAccessible());
		assertFalse(model.isHSLUp());
		calls.clear();
		// Changing the first NE's HSL produces no calls at all, so the model stopped listening to
		// the dropped pair.
		putHSL1InService(ne);
		assertEquals(List.of(), calls);

		// Only the connection listener hears this event; the agent listener stays silent.
		model.connectionStatusChanged(new ConnectionStatusEvent(other.getPair()));
		assertEquals(List.of("connection"), calls);
		first.stop();
		second.stop();
	}
}
