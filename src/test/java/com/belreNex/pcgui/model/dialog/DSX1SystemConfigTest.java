package com.belreNex.pcgui.model.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belreNex.TestSupport;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.mlenum.DSX1TYPE;
import com.belreNex.mlenum.NodeConfig;
import com.belreNex.mlenum.PweProtocol;
import com.belreNex.mlenum.PweRetiming;
import com.belreNex.mlenum.SSMFramer;

import org.junit.After;
import org.junit.Test;

import standin.NEStandIn;

/**
 * The DSX1 system and DSX1 type configuration models against the NE stand-in.
 */
public class DSX1SystemConfigTest {
	private NEStandIn standIn;

	/** A CO node whose SYS record has these items, with two CES groups of two DSx1 ports. */
	static String[] seed(String sysItems) {
		return new String[] {
			"USER \"admin:PASSWORD=admin,PRIV=RW\"", "ACL \"ACL:ENABLED=N\"",
			"SYS \"SYS:TID=NE1,NODECONFIG=CO," + sysItems + "\"",
			"SW \"SW:COPYPROG=40\"",
			"HSL \"HSL-1:SITE=STU-C,PST=IS\"",
			"DSX1 \"DSX1-1-1:ENABLED=N,CHANNELS=1&&-24,CLOCKONLY=N,PWECID=101\"",
			"DSX1 \"DSX1-1-2:ENABLED=N,CHANNELS=1&3&5,CLOCKONLY=Y,PWECID=102\"",
			"DSX1 \"DSX1-2-1:ENABLED=N,CHANNELS=1&&-24,CLOCKONLY=N,PWECID=201\"",
			"DSX1 \"DSX1-2-2:ENABLED=Y,CHANNELS=1&&-24,CLOCKONLY=N,PWECID=202\"",
			"CESCLOCK \"CESCLOCK:PRIREF=DSX1-1-1,SECREF=DSX1-2-1\"" };
	}

	private MetaLightNE connect(String sysItems) {
		standIn = TestSupport.startStandIn(seed(sysItems));
		return TestSupport.connect(standIn, "admin", "admin");
	}

	@After
	public void stop() {
		standIn.stop();
	}

	@Test
	public void systemConfigWithPweDerivesTypeAndWritesChanges() {
		DSX1SystemConfigDialogModel model = new DSX1SystemConfigDialogModel();
		model.initFromNE(connect("SUPPORT=PWE,STANDARD=ANSI,DSX1FRAMER=UNFRM,DSX1TYPE=E1F,"
				+ "PWEPROTOCOL=CESOPSN,PWERETIMING=ADAPTIVE,CESLOADBYBYTES=192"));

		// With PWE support, ANSI and the UNFRM framer give T1UNF, although the stored DSX1TYPE is
		// E1F.
		assertEquals(DSX1TYPE.T1UNF, model.getDsx1Type());
		assertArrayEquals(new Object[] {NodeConfig.CO, "NE1"}, model.getTitleParams());
		// The seed's SW record with COPYPROG=40 goes with isDownloading being true.
		assertTrue(model.isDownloading());
		// True because DSX1-2-2 is seeded with ENABLED=Y.
		assertTrue(model.isDSX1PortEnable());
		// T1F differs from T1UNF in framing, so it is a framer change; E1UNF has the same unframed
		// mode, so it is not.
		assertTrue(model.isFramerChange(DSX1TYPE.T1F));
		assertFalse(model.isFramerChange(DSX1TYPE.E1UNF));
		// DIFF_ENH is tested before CESOETH for the load limits, CESOETH first for the channel.
		assertEquals(36, model.getMinCesLoadByte(DSX1TYPE.T1UNF, PweRetiming.DIFF_ENH, PweProtocol.CESOETH));
		assertEquals(900, model.getMaxCesLoadByte(DSX1TYPE.T1UNF, PweRetiming.DIFF_ENH, PweProtocol.CESOETH));
		assertEquals(64, model.getMinCesLoadByte(DSX1TYPE.T1UNF, PweRetiming.ADAPTIVE, PweProtocol.CESOETH));
		assertEquals(192, model.getDefaultCesLoad(DSX1TYPE.T1UNF, PweRetiming.DIFF_ENH));
		// Under CESOETH the valid channel is 26 with DIFF_ENH and 38 with ADAPTIVE.
		assertEquals(26, model.getValidPayloadChannel(PweRetiming.DIFF_ENH, PweProtocol.CESOETH));
		assertEquals(38, model.getValidPayloadChannel(PweRetiming.ADAPTIVE, PweProtocol.CESOETH));

		model.setPweRetiming(PweRetiming.DIFF_ENH);
		model.setCesLoadByBytes(900);
		assertTrue(model.performEdit());

		String sys = standIn.getRecords("SYS").get(0);
		// The enum DIFF_ENH is written to the NE as DIFF-ENH.
		assertTrue(sys, sys.contains("PWERETIMING=DIFF-ENH") && sys.contains("CESLOADBYBYTES=900"));
		assertTrue(model.isPWERtimingDiffEnh());
		assertEquals(Integer.valueOf(900), model.getCesLoadByBytes());

		// Without SYS-STANDARD the type model reads E1 from the stored type.
		DSX1TypeSystemConfigDialogModel type = new DSX1TypeSystemConfigDialogModel();
		// The type model reads the same NE the system model just edited.
		type.initFromNE(model.getMetaLightNE());
		assertTrue(type.isTypeE1());
	}

	@Test
	public void cesLoadLimitsWithoutPweFollowTheStoredType() {
		DSX1SystemConfigDialogModel model = new DSX1SystemConfigDialogModel();
		// Without PWE in SUPPORT, the system model takes T1UNF from the stored type.
		model.initFromNE(connect("SUPPORT=SYS-STANDARD,STANDARD=ETSI,DSX1FRAMER=FRM,DSX1TYPE=T1UNF"));

		assertEquals(DSX1TYPE.T1UNF, model.getDsx1Type());
		assertEquals(2, model.getMinCesLoadFrame(DSX1TYPE.T1UNF));
		// Here the DIFF_ENH and CESOETH minimum is 48, against 36 with PWE support above.
		assertEquals(48, model.getMinCesLoadByte(DSX1TYPE.T1UNF, PweRetiming.DIFF_ENH, PweProtocol.CESOETH));
		// Null retiming and protocol are accepted and give the limits for the type alone.
		assertEquals(768, model.getMaxCesLoadByte(DSX1TYPE.T1UNF, null, null));
		assertEquals(32, model.getMinCesLoadByte(DSX1TYPE.E1UNF, null, null));
		assertEquals(256, model.getDefaultCesLoad(DSX1TYPE.E1UNF, null));
		// ADAPTIVE with CESOETH gives 26 here, against 38 with PWE support.
		assertEquals(26, model.getValidPayloadChannel(PweRetiming.ADAPTIVE, PweProtocol.CESOETH));
	}

	@Test
	public void typeConfigDerivesTypeUnderSysStandardAndWritesFramer() {
		DSX1TypeSystemConfigDialogModel model = new DSX1TypeSystemConfigDialogModel();
		model.initFromNE(connect("SUPPORT=SYS-STANDARD,STANDARD=ETSI,DSX1FRAMER=FRM,DSX1TYPE=T1UNF"));

		// With the same SYS record the type model derives E1F from ETSI and FRM, where the system
		// model took the stored T1UNF.
		assertEquals(DSX1TYPE.E1F, model.getDsx1Type());
		assertTrue(model.isTypeE1());
		assertTrue(model.isFramerChange(DSX1TYPE.E1UNF));

		model.setDsx1Framer(SSMFramer.UNFRM);
		assertTrue(model.performEdit());

		assertTrue(standIn.getRecords("SYS").get(0).contains("DSX1FRAMER=UNFRM"));
		// After the write, the unframed setting turns the derived type into E1UNF.
		assertEquals(DSX1TYPE.E1UNF, model.getDsx1Type());
	}

	@Test
	public void typeConfigWithoutPweReadsT1FromTheStoredType() {
		DSX1TypeSystemConfigDialogModel model = new DSX1TypeSystemConfigDialogModel();
		// With no SUPPORT items, T1 comes from the stored DSX1TYPE.
		model.initFromNE(connect("DSX1TYPE=T1UNF"));

		assertTrue(model.isTypeT1());
		assertFalse(model.isTypeE1());
	}
}
