/*
 * Runs DMTProfileDetailsFactory.getProfileDetails over every AIDPrefix whose name starts with
 * "DMT_". Each must give a non-null panel that already has components and a border, and together
 * they must span 13 distinct panel classes.
 */
package com.belreNex.pcgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.actelis.mlenum.AIDPrefix;
import com.belreNex.pcgui.view.dialog.DMTAbstractProfileDetails;
import com.belreNex.pcgui.view.dialog.DMTINMProfileDetails;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DMTProfileDetailsFactoryTest {

	/** Each of the 13 DMT prefixes gets its own initialised panel; any other prefix null. */
	@Test
	public void givesEachProfileKindItsDetailsPanel() {
		Set<Class<?>> kinds = new HashSet<Class<?>>();
		for (AIDPrefix prefix : AIDPrefix.values()) {
			if (!prefix.name().startsWith("DMT_"))
				continue;
			DMTAbstractProfileDetails details = DMTProfileDetailsFactory.getProfileDetails(prefix);
			assertNotNull(prefix.name(), details);
			assertTrue(prefix.name(), details.getComponentCount() > 0);
			assertNotNull(details.getBorder());
			// The set collapses repeated classes, so the count is of distinct panel types, not of
			// calls.
			kinds.add(details.getClass());
		}
		assertEquals(13, kinds.size());
		assertTrue(DMTProfileDetailsFactory.getProfileDetails(AIDPrefix.DMT_INM_PROFILE) instanceof DMTINMProfileDetails);
		// A non-DMT prefix and null both give null rather than an exception.
		assertNull(DMTProfileDetailsFactory.getProfileDetails(AIDPrefix.ALL));
		assertNull(DMTProfileDetailsFactory.getProfileDetails(null));
	}
}
