package com.belreNex.pcgui.detectedSDU.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.actelis.formatter.TL1Response;
import com.actelis.tl1.NoOutputFromTL1Exception;
import com.actelis.tl1.TL1ErrorException;
import com.actelis.tl1.TimeoutException;
import com.belreNex.TestSupport;
import com.belreNex.pcgui.detectedSDU.metalight.DetectedSDU;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import standin.NEStandIn;

public class RemoteConnectionVLANTest {

	private NEStandIn sduStandIn;

	/** An SDU on this machine that records what reaches it. */
	static class RecordingSDU extends DetectedSDU {
		final CountDownLatch received = new CountDownLatch(1);
		TL1Response[] responses;
		int errors;

		RecordingSDU() {
			super("127.0.0.1");
		}

		@Override
		public void rtrvVLANReceived(TL1Response[] tl1Responses) {
			super.rtrvVLANReceived(tl1Responses);
			responses = tl1Responses;
			received.countDown();
		}

		@Override
		public void errorRetrive(TL1ErrorException e) {
			super.errorRetrive(e);
			errors++;
		}
	}

	/** Starts a second stand-in, playing the SDU, on a free port and points the SDU setting at it. */
	private RecordingSDU startSDU(String seedLine) {
		sduStandIn = TestSupport.startStandIn(seedLine);
		System.setProperty("detectedSDU.port", String.valueOf(sduStandIn.getPort()));
		System.setProperty("detectedSDU.retryDelay", "50");
		return new RecordingSDU();
	}

	@After
	public void stop() {
		if (sduStandIn != null)
			sduStandIn.stop();
	}

	@Test
	public void retrievesVLANManagement() throws Exception {
		RecordingSDU sdu = startSDU("VLAN-MGMT \"VLAN-MGMT:VID=4000,PRIO=7\"");
		sdu.retrieveVLAN();
		assertTrue(sdu.received.await(5, TimeUnit.SECONDS));
		assertEquals("\"VLAN-MGMT:VID=4000,PRIO=7\"", sdu.responses[0].getLines()[0].getText());
	}

	@Test
	public void refusedRetrievalIsRunAgain() throws Exception {
		RecordingSDU sdu = startSDU("DENY RTRV-VLAN-MGMT * IIAC Busy");
		final CountDownLatch refusals = new CountDownLatch(3);
		RemoteConnectionVLAN rcv = new RemoteConnectionVLAN(sdu) {
			@Override
			protected void tl1ErrorException(TL1ErrorException e) {
				super.tl1ErrorException(e);
				refusals.countDown();
			}
		};
		sdu.getInterface().connect();
		rcv.perfromCommands();
		assertTrue(refusals.await(5, TimeUnit.SECONDS));
		assertEquals(0, sdu.errors);
		rcv.remoteConnectionLogic.stopRtrvCommTimer();
	}

	private static TL1ErrorException deny(String code) {
		return new TL1ErrorException(TL1Response.parse("   SDU 26-12-16 18:20:19\r\nM  1 DENY\r\n   " + code + "\r\n   /* refused */\r\n;\r\n"));
	}

	/** STNA and SNVS stop and reach the SDU; a timeout retries; a lost link stops. */
	@Test
	public void retryDecision() {
		final List<String> calls = new ArrayList<String>();
		RecordingSDU sdu = new RecordingSDU();
		RemoteConnectionVLAN rcv = new RemoteConnectionVLAN(sdu);
		rcv.remoteConnectionLogic = new RemoteConnectionLogic(rcv) {
			@Override
			public void startRtrvCommTimer() {
				calls.add("retry");
			}

			@Override
			public void stopRtrvCommTimer() {
				calls.add("stop");
			}
		};
		rcv.tl1ErrorException(deny("STNA"));
		rcv.tl1ErrorException(deny("SNVS"));
		rcv.timeOutException(new TimeoutException("late"));
		rcv.noOutputFromTL1Exception(new NoOutputFromTL1Exception("closed"));
		rcv.illegalStateException(new IllegalStateException("not connected"));
		assertEquals(Arrays.asList("stop", "stop", "retry", "stop", "stop"), calls);
		assertEquals(2, sdu.errors);
	}
}
