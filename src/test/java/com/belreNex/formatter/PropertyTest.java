package com.belreNex.formatter;

import static com.belreNex.formatter.properties.L2PriorityMarkingIngressProperty.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Command;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.TestSupport;
import com.belreNex.formatter.properties.L2PriorityMarkingIngressProperty;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.mlenum.PrimaryState;

import org.junit.Test;

import standin.NEStandIn;

/**
 * TL1 field positions: a command placed by L2PriorityMarkingIngressProperty, sent to the NE
 * stand-in, and the record read back by position.
 */
public class PropertyTest {

	@Test
	public void positionsPlaceAndReadFields() {
		// Port 2 is seeded with IN0..IN7 set to 7..0, the reverse of the 0..7 the test writes, so
		// a value read back shows which of the two it came from.
		NEStandIn standIn = TestSupport.startStandIn("USER \"admin:PASSWORD=admin,PRIV=RW\"",
				"SYS \"SYS:TID=NE1,NODECONFIG=CO\"", "ACL \"ACL:ENABLED=N\"", "HSL \"HSL-1:PST=IS\"",
				"PORT \"2,IN0=7,IN1=6,IN2=5,IN3=4,IN4=3,IN5=2,IN6=1,IN7=0\"", "PORT \"3:IS\"");
		try {
			MetaLightNE ne = TestSupport.connect(standIn, "admin", "admin");
			L2PriorityMarkingIngressProperty[] prio = {PRIOIN0, PRIOIN1, PRIOIN2, PRIOIN3, PRIOIN4, PRIOIN5, PRIOIN6, PRIOIN7};
			L2PriorityMarkingIngressProperty[] hslPrio = {HSL_PRIOIN0, HSL_PRIOIN1, HSL_PRIOIN2, HSL_PRIOIN3, HSL_PRIOIN4, HSL_PRIOIN5, HSL_PRIOIN6, HSL_PRIOIN7};

			MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ED, CommandModifier.PORT);
			cmd.setProperty(INSTANCEAID, 2);
			for (int n = 0; n < 8; n++) {
				cmd.setProperty(prio[n], n);
			}
			cmd.setProperty(DESCR, "Gold: voice, video");
			TL1Command tl1 = cmd.createTL1Command();
			tl1.setCtag("9");
			// The ctag is fixed so the text is exact; the TID field is empty, and DESCR is wrapped
			// in backslash-escaped quotes, so its colon, comma and spaces stay within one field.
			assertEquals("ED-PORT::2:9:::IN0=0,IN1=1,IN2=2,IN3=3,IN4=4,IN5=5,IN6=6,IN7=7,DESCR=\\\"Gold: voice, video\\\";", tl1.toString());
			ne.getInterface().executeCommand(tl1);

			// The RTRV has no AID; the test expects records in seed order, with lines[0] as port 2
			// and lines[1] as port 3.
			CLine[] lines = ne.getInterface().executeCommand(new MetaLightCommand(CommandVerb.RTRV, CommandModifier.PORT).createTL1Command()).getLines();
			assertEquals(2, lines[0].getPropertyValue(INSTANCEAID));
			for (int n = 0; n < 8; n++) {
				// PRIOINn still reads the seeded 7-n, while HSL_PRIOINn reads the n just written,
				// so the two constant sets read different places of the record.
				assertEquals(7 - n, lines[0].getPropertyValue(prio[n]));
				assertEquals(n, lines[0].getPropertyValue(hslPrio[n]));
			}
			assertEquals("Gold: voice, video", lines[0].getPropertyValue(DESCR));
			// SYS_PST_VER and ERR_DESC_VER share (1, 0) and read it with their own types.
			assertEquals(PrimaryState.IS, lines[1].getPropertyValue(Property.SYS_PST_VER));
			assertEquals("IS", lines[1].getPropertyValue(Property.ERR_DESC_VER));

			// These flags only say whether the property may appear in a command or in a response,
			// so they need no NE.
			assertTrue(Property.TID_VER.isCommandProperty());
			assertFalse(Property.TID_VER.isResponseProperty());
			assertFalse(Property.ENTITY_VER.isCommandProperty());
			assertTrue(Property.ENTITY_VER.isResponseProperty());
		} finally {
			standIn.stop();
		}
	}
}
