/*
 * Defines the line spectrum profile kind. The createEntry override makes the set build
 * DMTLineSpecProfileEntry objects, whose property map adds the three mode profile keywords to NAME
 * so that reading the table fills them. The entry has only getters for these three, so they change
 * only when the NE is read; name still has the inherited setter.
 */
package com.belreNex.metalight;

import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.CAid;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.DMTProfileProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * The line spectrum profiles, which name the mode specific profiles used per mode.
 */
@SuppressWarnings("serial")
public class DMTLineSpecProfilesSet extends DMTProfilesSet {

	public DMTLineSpecProfilesSet(MetaLightNE ne) {
		super(ne, AIDPrefix.DMT_LN_SPEC_PROFILE);
	}

	@Override
	public DMTParentProfileEntry createEntry(CAid aid) {
		return new DMTLineSpecProfileEntry(this, aid);
	}

	/**
	 * Each mode profile index is a '&' list of mode specific profile AIDs.
	 */
	@SuppressWarnings("serial")
	public static class DMTLineSpecProfileEntry extends DMTParentProfileEntry {
		/**
		 * The map is copied rather than shared, so these keywords never reach PROPERTIES, which
		 * the other kinds copy as well.
		 */
		private static final Map<Property, String> LNSPEC_PROPERTIES = new HashMap<Property, String>(PROPERTIES);
		static {
			LNSPEC_PROPERTIES.put(DMTProfileProperty.ADSL2MODEPROFILE, "adsl2ModeProfileIndex");
			LNSPEC_PROPERTIES.put(DMTProfileProperty.ADSL2PLUSMODEPROFILE, "adsl2PlusModeProfileIndex");
			LNSPEC_PROPERTIES.put(DMTProfileProperty.VDSL2MODEPROFILE, "vdsl2ModeProfileIndex");
		}

		/**
		 * The raw TL1 '&' list of AIDs is kept as one string; nothing here splits it.
		 */
		private String adsl2ModeProfileIndex;
		private String adsl2PlusModeProfileIndex;
		private String vdsl2ModeProfileIndex;

		public DMTLineSpecProfileEntry(DMTProfilesSet set, CAid aid) {
			super(set, aid);
		}

		@Override
		public Map<Property, String> getProperties() {
			return LNSPEC_PROPERTIES;
		}

		public String getAdsl2ModeProfileIndex() {
			return adsl2ModeProfileIndex;
		}

		public String getAdsl2PlusModeProfileIndex() {
			return adsl2PlusModeProfileIndex;
		}

		public String getVdsl2ModeProfileIndex() {
			return vdsl2ModeProfileIndex;
		}
	}
}
