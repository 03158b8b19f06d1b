package com.belreNex.metalight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.actelis.mlenum.AIDPrefix;
import com.belreNex.TestSupport;
import com.belreNex.metalight.DMTTemplateSet.TemplateEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.NEStandIn;

public class DMTTemplateSetTest {

	private NEStandIn standIn;
	private MetaLightNE ne;

	@Before
	public void connect() {
		// Template-3 has no NAME, which the toString check needs; HSL-2 names Template-2 but has
		// DMT=N, and it is left out of getUsedByHSL.
		standIn = TestSupport.startStandIn(
				"USER \"admin:PASSWORD=admin,PRIV=RW\"",
				"SYS \"SYS:TID=NE1,NODECONFIG=CO\"",
				"ACL \"ACL:ENABLED=N\"",
				"HSL \"HSL-1:DMT=Y,DMTTEMPLATE=Template-2\"",
				"HSL \"HSL-2:DMT=N,DMTTEMPLATE=Template-2\"",
				"HSL \"HSL-3:DMT=Y,DMTTEMPLATE=Template-2\"",
				"DMTTEMPLATE \"Template-1:NAME=Default,RATEPROFILE=RATE-1,LNSPECPROFILE=LNSPEC-1\"",
				"DMTTEMPLATE \"Template-2:NAME=LongReach,RATEPROFILE=RATE-2,LNSPECPROFILE=LNSPEC-2,DPBOPROFILE=DPBO-2,INMPROFILE=INM-1\"",
				"DMTTEMPLATE \"Template-3:LNSPECPROFILE=LNSPEC-1\"",
				"DMT-RATEPROFILE \"RATE-2:NAME=LongReach\"",
				"DMT-INMPROFILE \"INM-1:DSINMIATO=3\"",
				"DMT-LNSPECPROFILE \"LNSPEC-2:NAME=LongReach,VDSL2MODEPROFILE=MODESPECVDSL2-1&MODESPECVDSL2-2\"");
		ne = TestSupport.connect(standIn, "admin", "admin");
	}

	@After
	public void stopStandIn() {
		standIn.stop();
	}

	/** Runs a change on the TL1 worker, as the program does, and waits for the NE's re-reads. */
	private void onWorker(Runnable job) throws InterruptedException {
		// invokeAndWait returns once the job itself is done; settle then lets the DBCHG re-reads
		// of the change run, so assertions on the set do not race them.
		ne.getPair().getNetworkElement().getTL1Worker().invokeAndWait(job);
		TestSupport.settle(ne);
	}

	/**
	 * The prefix includes the colon, so a search for "Template-4" cannot match "Template-40"; null
	 * means no such record, which the delete step asserts.
	 */
	private String record(String aid) {
		for (String record : standIn.getRecords("DMTTEMPLATE"))
			if (record.startsWith(aid + ":"))
				return record;
		return null;
	}

	/** List, add (ENT), edit (ED, all ten profile fields) and delete a template. */
	@Test
	public void listsAddsEditsAndDeletesTemplates() throws Exception {
		final DMTTemplateSet set = ne.getDMTTemplateSet();
		assertEquals(3, set.getTemplateEntriesSize());

		onWorker(() -> set.updateTemplateEntry("Template-4", "Office", "RATE-1", "LNSPEC-1", "UPBO-1", "DPBO-1",
				"RFI-1", "SNRM-1", "INPDELAY-1", "VN-1", "INM-1"));
		String added = record("Template-4");
		// The expected text puts nine fields in alphabetical order and INMPROFILE last, so this
		// fixes the field order of the stored record as well as its values.
		assertEquals("Template-4:DPBOPROFILE=DPBO-1,INPDELAYPROFILE=INPDELAY-1,LNSPECPROFILE=LNSPEC-1,NAME=Office,"
				+ "RATEPROFILE=RATE-1,RFIPROFILE=RFI-1,SNRMPROFILE=SNRM-1,UPBOPROFILE=UPBO-1,VNPROFILE=VN-1,INMPROFILE=INM-1", added);
		assertEquals("Office", set.getTemplate("Template-4").getName());

		onWorker(() -> set.updateTemplateEntry("Template-4", "Branch", "RATE-2", "LNSPEC-2", "UPBO-2", "DPBO-2",
				"RFI-2", "SNRM-2", "INPDELAY-2", "VN-2", "INM-2"));
		// Every "-1" in the added record belongs to a profile name ("Template-4" has none), so
		// this replacement yields exactly the record expected after the edit.
		assertEquals(added.replace("-1", "-2").replace("Office", "Branch"), record("Template-4"));
		assertEquals("INM-2", set.getTemplate("Template-4").getInmProfile());

		onWorker(() -> set.deleteTemplateEntry(set.getTemplate("Template-4")));
		assertNull(record("Template-4"));
		assertNull(set.getTemplate("Template-4"));
	}

	/** Which HSLs use a template, profile descriptions, profiles set on it, its text. */
	@Test
	public void answersTemplateQueries() {
		DMTTemplateSet set = ne.getDMTTemplateSet();
		TemplateEntry longReach = set.getTemplate("Template-2");
		// Only HSL-1 and HSL-3 have DMT=Y; they are joined with ", ", getUsedHSL gives the first
		// of them, and an unused template gives "" and null.
		assertEquals("HSL-1, HSL-3", longReach.getUsedByHSL());
		assertEquals("HSL-1", longReach.getUsedHSL().getAid().toString());
		assertEquals("", set.getTemplate("Template-1").getUsedByHSL());
		assertNull(set.getTemplate("Template-1").getUsedHSL());

		// A profile with a NAME gives "AID, name", INM-1 has no NAME and gives its AID alone, and
		// an unknown AID gives "".
		assertEquals("RATE-2, LongReach", longReach.getProfileWithDescription(AIDPrefix.DMT_RATE_PROFILE, "RATE-2"));
		assertEquals("INM-1", longReach.getProfileWithDescription(AIDPrefix.DMT_INM_PROFILE, "INM-1"));
		assertEquals("", longReach.getProfileWithDescription(AIDPrefix.DMT_RATE_PROFILE, "RATE-9"));

		// MODESPECVDSL2-2 appears only in the VDSL2MODEPROFILE list of LNSPEC-2, so the check
		// reaches through the template's line-spec profile; RATE-1 belongs to Template-1 only.
		assertTrue(longReach.isProfileSetOnTemplate("MODESPECVDSL2-2"));
		assertTrue(longReach.isProfileSetOnTemplate("INM-1"));
		assertTrue(longReach.isProfileSetOnTemplate("DPBO-2"));
		assertFalse(longReach.isProfileSetOnTemplate("RATE-1"));

		// A name is appended in parentheses; Template-3, which has no name, prints as its AID
		// alone.
		assertEquals("Template-2 (LongReach)", longReach.toString());
		assertEquals("Template-3", set.getTemplate("Template-3").toString());
	}

	/** Rule: the template number is the text after the first dash, 1 when there is none. */
	@Test
	public void parsesTemplateNumbers() {
		TemplateEntry entry = ne.getDMTTemplateSet().getTemplate("Template-1");
		// The method ignores the entry it is called on and parses the given AID: "-copy" is not
		// part of the 11, and a missing or non-numeric part gives 1.
		assertEquals(11, entry.getNumberFromTemplateAId("Template-11-copy"));
		assertEquals(1, entry.getNumberFromTemplateAId("Template"));
		assertEquals(1, entry.getNumberFromTemplateAId("Template-x"));
	}
}
