package com.belreNex.pcgui.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.actelis.mlenum.AIDPrefix;
import com.actelis.pcgui.comp.DialogTextFieldDecimal;
import com.belreNex.TestSupport;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.mlenum.DMTINPEquivalent;
import com.belreNex.mlenum.DMTUpboModeEWL;
import com.belreNex.pcgui.ControlDialog;
import com.belreNex.pcgui.view.ConfigView;
import com.belreNex.pcgui.view.DialogContent;

import java.lang.reflect.Field;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.NEStandIn;

public class DMTProfileDialogTest {

	private NEStandIn standIn;
	private MetaLightNE ne;

	@Before
	public void connect() {
		standIn = TestSupport.startStandIn(
				"USER \"admin:PASSWORD=admin,PRIV=RW\"",
				"SYS \"SYS:TID=NE1,NODECONFIG=CO\"",
				"ACL \"ACL:ENABLED=N\"",
				"DMT-INMPROFILE \"INM-2:NAME=Video,DSINMIATO=100,USINMIATO=50,DSINMIATS=2,USINMIATS=1,DSINMCC=8,USINMCC=4,DSINMINPEQMODE=MODE1,USINMINPEQMODE=MODE2\"",
				"DMT-UPBOPROFILE \"UPBO-1:NAME=LongReach,UPBOKLF=FORCE,UPBOKL=125,UPBOPSDA1=5300,UPBOPSDA2=5400,UPBOPSDA3=5400,UPBOPSDB1=1629,UPBOPSDB2=1075,UPBOPSDB3=975\"");
		ne = TestSupport.connect(standIn, "admin", "admin");
	}

	@After
	public void stopStandIn() {
		standIn.stop();
	}

	/** Opens a profile dialog as the profiles view's buttons do: ADD, or EDIT on the selected profile. */
	private DMTParentProfileDialogContent open(ControlDialog[] dialog, Class<? extends DialogContent> content,
			AIDPrefix prefix, String option, String selected) {
		ConfigView view = new ConfigView(ne, ne.getDMTProfiles().getSet(prefix));
		if (selected != null)
			view.getList().setSelectedValue(ne.getProfileAgent(prefix, selected), false);
		// The option string selects the mode, EDIT for the selected profile or ADD for a new one.
		dialog[0] = new ControlDialog(null, content, view, option);
		return (DMTParentProfileDialogContent) dialog[0].getContent();
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object content, String name) throws Exception {
		// getDeclaredField looks only at the content's own class, so a field declared in a
		// superclass would throw NoSuchFieldException.
		Field f = content.getClass().getDeclaredField(name);
		f.setAccessible(true);
		// The cast is unchecked; a wrong field type fails with ClassCastException where the caller
		// assigns the result.
		return (T) f.get(content);
	}

	private String record(String table, String aid) {
		// Matching on the AID followed by ":" keeps INM-1 from matching a record for INM-10; null
		// means no such record.
		for (String record : standIn.getRecords(table))
			if (record.startsWith(aid + ":"))
				return record;
		return null;
	}

	/** The INM dialog shows a profile, refuses an offset of 512, edits (ED) and adds (ENT). */
	@Test
	public void inmDialogEditsAndAddsProfiles() throws Exception {
		ControlDialog[] dialog = new ControlDialog[1];
		DMTParentProfileDialogContent content = open(dialog, DMTINMProfileDialogContent.class, AIDPrefix.DMT_INM_PROFILE, "EDIT", "INM-2");
		JTextField dsOffset = field(content, "txtDSInterArrivaleTimeOffset");
		assertEquals("Video", content.txtDescription.getText());
		assertEquals("100", dsOffset.getText());
		// The seed's upstream mode is MODE2.
		assertEquals(DMTINPEquivalent.MODE2, ((JComboBox<?>) field(content, "comboxUSEquivalentINPMode")).getSelectedItem());

		dsOffset.setText("512");
		// 512 is above 511, so doOK refuses and shows the range message.
		assertFalse(dialog[0].doOK());
		assertEquals("Downstream inter-arrival time offset must be between 3 and 511.", TestSupport.answerDialog(null));
		dsOffset.setText("200");
		((JComboBox<?>) field(content, "comboxDSInterArrivaleTimeStep")).setSelectedItem(7);
		assertTrue(dialog[0].doOK());
		TestSupport.settle(ne);
		// Only the downstream offset, now 200, and the step, now 7, differ from the seed.
		assertEquals("INM-2:NAME=Video,DSINMIATO=200,USINMIATO=50,DSINMIATS=7,USINMIATS=1,DSINMCC=8,USINMCC=4,DSINMINPEQMODE=MODE1,USINMINPEQMODE=MODE2",
				record("DMT-INMPROFILE", "INM-2"));

		content = open(dialog, DMTINMProfileDialogContent.class, AIDPrefix.DMT_INM_PROFILE, "ADD", null);
		// ADD proposes the lowest number not in use, INM-1 here because INM-2 exists, and UPBO-2
		// in the UPBO test.
		assertEquals("INM-1", content.comboProfileAid.getSelectedItem());
		content.txtDescription.setText("Voice");
		((JTextField) field(content, "txtUSInterArrivaleTimeOffset")).setText("40");
		assertTrue(dialog[0].doOK());
		TestSupport.settle(ne);
		// Unset fields take defaults: downstream offset 3, which is the range minimum, zero steps
		// and counts, and MODE0.
		assertEquals("INM-1:NAME=Voice,DSINMIATO=3,USINMIATO=40,DSINMIATS=0,USINMIATS=0,DSINMCC=0,USINMCC=0,DSINMINPEQMODE=MODE0,USINMINPEQMODE=MODE0",
				record("DMT-INMPROFILE", "INM-1"));
		// The new profile is also known on the client after the settle.
		assertNotNull(ne.getProfileAgent(AIDPrefix.DMT_INM_PROFILE, "INM-1"));
	}

	/** The UPBO dialog shows mode, EWL and PSDs, refuses a band A PSD, accepts band B's 0. */
	@Test
	public void upboDialogEditsAndAddsProfiles() throws Exception {
		ControlDialog[] dialog = new ControlDialog[1];
		DMTParentProfileDialogContent content = open(dialog, DMTUpboProfileDialogContent.class, AIDPrefix.DMT_UPBO_PROFILE, "EDIT", "UPBO-1");
		DialogTextFieldDecimal ewl = field(content, "txtEwl");
		DialogTextFieldDecimal psdA1 = field(content, "txtPsdPerBandAUS1");
		DialogTextFieldDecimal psdB1 = field(content, "txtPsdPerBandBUS1");
		assertEquals(DMTUpboModeEWL.FORCE, ((JComboBox<?>) field(content, "comboModeEwl")).getSelectedItem());
		// The stored UPBOKL 125 is shown as 12.5 with one decimal, and 20.0 is written back as
		// 200.
		assertEquals("12.5", ewl.getText());
		// The value is held in hundredths: 5300 is shown as 53.00.
		assertEquals(Integer.valueOf(5300), psdA1.getValue());

		psdA1.replaceSelection("abc"); // typed letters are refused
		// The letters were refused, so the text stays 53.00.
		assertEquals("53.00", psdA1.getText());
		psdA1.setValue(3999);
		// 3999 is 39.99, below the band A minimum of 40.00.
		assertFalse(dialog[0].doOK());
		assertEquals("Band A PSD value must be between 40.00 and 80.95.", TestSupport.answerDialog(null));
		psdA1.setValue(6000);
		// Band B accepts 0, its minimum 0.00.
		psdB1.setValue(0);
		ewl.setText("20.0");
		assertTrue(dialog[0].doOK());
		TestSupport.settle(ne);
		assertEquals("UPBO-1:NAME=LongReach,UPBOKLF=FORCE,UPBOKL=200,UPBOPSDA1=6000,UPBOPSDA2=5400,UPBOPSDA3=5400,UPBOPSDB1=0,UPBOPSDB2=1075,UPBOPSDB3=975",
				record("DMT-UPBOPROFILE", "UPBO-1"));

		content = open(dialog, DMTUpboProfileDialogContent.class, AIDPrefix.DMT_UPBO_PROFILE, "ADD", null);
		assertEquals("UPBO-2", content.comboProfileAid.getSelectedItem());
		content.txtDescription.setText("Short");
		assertTrue(dialog[0].doOK());
		TestSupport.settle(ne);
		// The new UPBO profile gets AUTOCO mode with no UPBOKL item, band A PSDs of 5300 and band
		// B PSDs of 0.
		assertEquals("UPBO-2:NAME=Short,UPBOKLF=AUTOCO,UPBOPSDA1=5300,UPBOPSDA2=5300,UPBOPSDA3=5300,UPBOPSDB1=0,UPBOPSDB2=0,UPBOPSDB3=0",
				record("DMT-UPBOPROFILE", "UPBO-2"));
	}

	/** Rules: INM offsets 3..511 and not empty (upstream checked too); UPBO band B up to 40.95, band A up to 80.95. */
	@Test
	public void checksRanges() throws Exception {
		ControlDialog[] dialog = new ControlDialog[1];
		DMTParentProfileDialogContent inm = open(dialog, DMTINMProfileDialogContent.class, AIDPrefix.DMT_INM_PROFILE, "EDIT", "INM-2");
		((JTextField) field(inm, "txtDSInterArrivaleTimeOffset")).setText("511");
		JTextField usOffset = field(inm, "txtUSInterArrivaleTimeOffset");
		// 511 and 3 are the inclusive bounds, so both are accepted.
		usOffset.setText("3");
		assertFalse(inm.hasInputErrors());
		usOffset.setText("2");
		assertTrue(inm.hasInputErrors());
		assertEquals("Upstream inter-arrival time offset must be between 3 and 511.", inm.getInputErrorMessage());
		// An empty upstream offset gives the same range message as a value out of range.
		usOffset.setText("");
		assertTrue(inm.hasInputErrors());
		assertEquals("Upstream inter-arrival time offset must be between 3 and 511.", inm.getInputErrorMessage());

		DMTParentProfileDialogContent upbo = open(dialog, DMTUpboProfileDialogContent.class, AIDPrefix.DMT_UPBO_PROFILE, "EDIT", "UPBO-1");
		DialogTextFieldDecimal psdB2 = field(upbo, "txtPsdPerBandBUS2");
		// 4095 is 40.95, the band B maximum, and 8095 is 80.95, the band A maximum, so both pass.
		psdB2.setValue(4095);
		((DialogTextFieldDecimal) field(upbo, "txtPsdPerBandAUS3")).setValue(8095);
		assertFalse(upbo.hasInputErrors());
		// 4096, which is 40.96, is one step over the band B maximum.
		psdB2.setValue(4096);
		assertTrue(upbo.hasInputErrors());
		assertEquals("Band B PSD value must be between 0.00 and 40.95.", upbo.getInputErrorMessage());
	}
}
