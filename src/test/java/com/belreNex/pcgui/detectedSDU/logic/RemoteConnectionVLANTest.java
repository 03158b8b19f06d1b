package com.belreNex.pcgui.detectedSDU.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.actelis.formatter.TL1Response;
import com.actelis.mlenum.ErrorCode;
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
	private RemoteConnectionVLAN rcv;

	/** Starts a second stand-in, playing the SDU, on a free port and points the SDU setting at it. */
	private DetectedSDU startSDU(String seedLine) {
		sduStandIn = TestSupport.startStandIn(seedLine);
		// Both properties are set before the DetectedSDU is created; the 50 ms retry delay keeps
		// retries within the tests' short waits.
		System.setProperty("detectedSDU.port", String.valueOf(sduStandIn.getPort()));
		System.setProperty("detectedSDU.retryDelay", "50");
		return new DetectedSDU("127.0.0.1");
	}

	@After
	public void stop() {
		// rcv is only set by refuse; stopping its timer keeps retries from running into the next
		// test.
		if (rcv != null)
			rcv.remoteConnectionLogic.stopRtrvCommTimer();
		if (sduStandIn != null)
			sduStandIn.stop();
		System.clearProperty("detectedSDU.port");
		System.clearProperty("detectedSDU.retryDelay");
	}

	@Test
	public void retrievesVLANManagement() throws Exception {
		DetectedSDU sdu = startSDU("VLAN-MGMT \"VLAN-MGMT:VID=4000,PRIO=7\"");
		sdu.retrieveVLAN();
		// Polls up to 50 times at 100 ms, about 5 seconds, for the responses to arrive.
		for (int i = 0; i < 50 && sdu.getVLANResponses() == null; i++)
			Thread.sleep(100);
		assertEquals("\"VLAN-MGMT:VID=4000,PRIO=7\"", sdu.getVLANResponses()[0].getLines()[0].getText());
	}

	/** Runs the retrieval against an SDU that refuses it with code; each refusal counts refusals down. */
	private DetectedSDU refuse(String code, final CountDownLatch refusals) throws Exception {
		DetectedSDU sdu = startSDU("DENY RTRV-VLAN-MGMT * " + code + " Busy");
		rcv = new RemoteConnectionVLAN(sdu) {
			@Override
			protected void tl1ErrorException(TL1ErrorException e) {
				// The super call keeps the normal stop-or-retry handling, so the latch only
				// observes each refusal.
				super.tl1ErrorException(e);
				refusals.countDown();
			}
		};
		// The SDU interface is connected before perfromCommands sends the retrieval.
		sdu.getInterface().connect();
		rcv.perfromCommands();
		return sdu;
	}

	/** STNA ends the retrieval: the SDU keeps the refusal and no retry follows within 20 retry delays. */
	@Test
	public void refusalWithSTNAIsKept() throws Exception {
		// A latch of 2 reaches zero only if a retry brings a second refusal; one second is 20
		// retry delays of 50 ms, and a count left at 1 shows exactly one refusal.
		CountDownLatch refusals = new CountDownLatch(2);
		DetectedSDU sdu = refuse("STNA", refusals);
		assertFalse(refusals.await(1, TimeUnit.SECONDS));
		assertEquals(1, refusals.getCount());
		assertEquals(ErrorCode.STNA, sdu.getRetrieveError().getTL1Error().getErrorCode());
	}

	@Test
	public void refusedRetrievalIsRunAgain() throws Exception {
		// A latch of 3 needs the first IIAC refusal and two retries; no error is kept afterwards.
		CountDownLatch refusals = new CountDownLatch(3);
		DetectedSDU sdu = refuse("IIAC", refusals);
		assertTrue(refusals.await(5, TimeUnit.SECONDS));
		assertNull(sdu.getRetrieveError());
	}

	private static TL1ErrorException deny(String code) {
		// Builds the text of a TL1 DENY response, with the error code on its own line after the
		// DENY line, for TL1Response.parse.
		return new TL1ErrorException(TL1Response.parse("   SDU 26-12-16 18:20:19\r\nM  1 DENY\r\n   " + code + "\r\n   /* refused */\r\n;\r\n"));
	}

	/** STNA and SNVS stop and reach the SDU; a timeout retries; a lost link stops. */
	@Test
	public void retryDecision() {
		final List<String> calls = new ArrayList<String>();
		DetectedSDU sdu = new DetectedSDU("127.0.0.1");
		RemoteConnectionVLAN rcv = new RemoteConnectionVLAN(sdu);
		// The recorder's overrides replace the timer calls, so no retry timer runs in this test.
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
		// In call order: STNA stops, SNVS stops, a timeout retries, missing output stops, and an
		// unconnected interface stops.
		assertEquals(Arrays.asList("stop", "stop", "retry", "stop", "stop"), calls);
		// The SNVS refusal, the later of the two, is the one the SDU keeps.
		assertEquals(ErrorCode.SNVS, sdu.getRetrieveError().getTL1Error().getErrorCode());
	}
}
