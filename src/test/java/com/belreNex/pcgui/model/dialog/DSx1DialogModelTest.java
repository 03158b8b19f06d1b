package com.belreNex.pcgui.model.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.belreNex.TestSupport;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.metalight.SystemParams;
import com.belreNex.mlenum.DSX1TYPE;
import com.belreNex.mlenum.PweProtocol;
import com.belreNex.mlenum.PweRetiming;
import com.belreNex.pcgui.view.ConfigView;

import java.util.List;

import org.junit.After;
import org.junit.Test;

import standin.NEStandIn;

/**
 * The DSx1 port dialog model over ports chosen in a view, against the NE stand-in.
 */
public class DSx1DialogModelTest {
	private NEStandIn standIn;
	private MetaLightNE ne;

	private void connect() {
		standIn = TestSupport.startStandIn(DSX1SystemConfigTest.seed("SUPPORT=PWE&SYS-STANDARD,STANDARD=ANSI,"
				+ "DSX1FRAMER=FRM,PWEPROTOCOL=CESOPSN,PWERETIMING=ADAPTIVE,CESLOADBYFRAMES=8"));
		ne = TestSupport.connect(standIn, "admin", "admin");
	}

	@After
	public void stop() {
		standIn.stop();
	}

	@Test
	public void editsEveryChosenPort() {
		connect();
		ConfigView view = new ConfigView(ne, ne.getDSx1PortSet());
		// Indices follow the view's order, which matches the seed order of the DSX1 records.
		view.getList().setSelectedIndices(new int[] {0, 2}); // DSX1-1-1 and DSX1-2-1
		DSx1DialogModel model = new DSx1DialogModel();
		model.initFromView(view);
		model.initPeerModel(new DSx1DialogModel());

		assertEquals("1&&-24", model.getChannels());
		// The stored form 1&&-24 is shown as the range 1-24.
		assertEquals("1-24", model.getChannelsAsString());
		assertEquals(BoolYN.NO, model.getClokOnly());
		// The clock sources are the CESCLOCK primary and secondary references; both selected ports
		// are among them, so isUsedByClock is true.
		assertArrayEquals(new CAid[] {new CAid("DSX1-1-1"), new CAid("DSX1-2-1")}, model.getSelectedClockSources());
		assertTrue(model.isUsedByClock());
		// 202 is the PWECID of DSX1-2-2, a port not selected; 203 is used by no port.
		assertTrue(model.isPWECidInUse("202"));
		assertFalse(model.isPWECidInUse("203"));
		assertTrue(model.isSiteCo());
		assertEquals(8, model.getCesLoadByFrames());
		// ANSI with FRM gives T1F as the type in the title.
		assertArrayEquals(new Object[] {"NE1", DSX1TYPE.T1F}, model.getTitleParams());

		model.setChannels("1&&-12");
		model.setClokOnly(BoolYN.YES);
		assertTrue(model.performEdit());

		List<String> ports = standIn.getRecords("DSX1");
		for (int i : new int[] {0, 2}) {
			assertTrue(ports.get(i), ports.get(i).contains("CHANNELS=1&&-12") && ports.get(i).contains("CLOCKONLY=Y"));
		}
		// DSX1-1-2 was not selected and keeps its channels.
		assertTrue(ports.get(1).contains("CHANNELS=1&3&5"));
	}

	@Test
	public void minimumPayloadSizeFollowsProtocolAndRetiming() {
		connect();
		DSx1DialogModel model = new DSx1DialogModel();
		model.initFromNE(ne);
		// CESOPSN with ADAPTIVE, as seeded, gives 14.
		assertEquals(14, model.getMinPayLoadSize());

		SystemParams sys = ne.getSystemParams();
		sys.setPweRetiming(PweRetiming.DIFF_ENH);
		sys.doEditSystem(false);
		// The model reads the new retiming without a fresh initFromNE: CESOPSN with DIFF_ENH gives
		// 2.
		assertEquals(2, model.getMinPayLoadSize());

		sys.setPweProtocol(PweProtocol.CESOETH);
		sys.doEditSystem(false);
		assertEquals(26, model.getMinPayLoadSize());

		sys.setPweRetiming(PweRetiming.ADAPTIVE);
		sys.doEditSystem(false);
		// CESOETH gives 26 with DIFF_ENH and 38 with ADAPTIVE, the same numbers as the system
		// model's valid payload channel.
		assertEquals(38, model.getMinPayLoadSize());
	}
}
