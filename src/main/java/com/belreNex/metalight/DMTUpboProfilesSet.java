/*
 * Defines the UPBO profile kind. The createEntry override makes DMTProfilesSet build
 * DMTUpboProfileEntry objects, and applying a response line fills NAME and the eight UPBO fields
 * through the property map. Setters buffer under the field name. updateAgent adds each buffered
 * value whose property is a command property to the ED or ENT, and writes it into the field only
 * after the NE accepts the command.
 */
package com.belreNex.metalight;

import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.CAid;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.DMTProfileProperty;
import com.belreNex.mlenum.DMTUpboModeEWL;

import java.util.HashMap;
import java.util.Map;

/**
 * The upstream power back-off (UPBO) profiles.
 */
@SuppressWarnings("serial")
public class DMTUpboProfilesSet extends DMTProfilesSet {

	public DMTUpboProfilesSet(MetaLightNE ne) {
		super(ne, AIDPrefix.DMT_UPBO_PROFILE);
	}

	@Override
	public DMTParentProfileEntry createEntry(CAid aid) {
		return new DMTUpboProfileEntry(this, aid);
	}

	/**
	 * EWL mode and value (tenths of dB), and the reference PSD parameters a and b of the upstream
	 * bands US1 to US3 (hundredths of dBm/Hz).
	 */
	@SuppressWarnings("serial")
	public static class DMTUpboProfileEntry extends DMTParentProfileEntry {
		/**
		 * The map is copied so NAME is kept and the UPBO keywords stay out of the shared
		 * PROPERTIES.
		 */
		private static final Map<Property, String> UPBO_PROPERTIES = new HashMap<Property, String>(PROPERTIES);
		static {
			// The EWL mode and the EWL value are separate keywords and separate buffered calls. An
			// update that sets only one sends only that one.
			UPBO_PROPERTIES.put(DMTProfileProperty.UPBOKLF, "modeEwl");
			UPBO_PROPERTIES.put(DMTProfileProperty.UPBOKL, "ewl");
			// These names must match the psd fields exactly, or setField throws once an accepted
			// update tries to write them.
			UPBO_PROPERTIES.put(DMTProfileProperty.UPBOPSDA1, "psdAus1");
			UPBO_PROPERTIES.put(DMTProfileProperty.UPBOPSDA2, "psdAus2");
			UPBO_PROPERTIES.put(DMTProfileProperty.UPBOPSDA3, "psdAus3");
			UPBO_PROPERTIES.put(DMTProfileProperty.UPBOPSDB1, "psdBus1");
			UPBO_PROPERTIES.put(DMTProfileProperty.UPBOPSDB2, "psdBus2");
			UPBO_PROPERTIES.put(DMTProfileProperty.UPBOPSDB3, "psdBus3");
		}

		private DMTUpboModeEWL modeEwl;
		/**
		 * The value is an integer in the units the class comment gives, for example ewl 105 is
		 * 10.5 dB and psdAus1 -4000 is -40.00 dBm/Hz.
		 */
		private Integer ewl;
		private Integer psdAus1;
		private Integer psdAus2;
		private Integer psdAus3;
		private Integer psdBus1;
		private Integer psdBus2;
		private Integer psdBus3;

		public DMTUpboProfileEntry(DMTProfilesSet set, CAid aid) {
			super(set, aid);
		}

		@Override
		public Map<Property, String> getProperties() {
			return UPBO_PROPERTIES;
		}

		public DMTUpboModeEWL getModeEwl() {
			return modeEwl;
		}

		public void setModeEwl(DMTUpboModeEWL value) {
			// This only buffers the value, so getModeEwl keeps returning the old one. updateAgent
			// swaps out the buffer before sending, so a refused update drops every buffered value
			// along with this one.
			addSetCall("modeEwl", value);
		}

		public Integer getEwl() {
			return ewl;
		}

		public void setEwl(Integer value) {
			addSetCall("ewl", value);
		}

		public Integer getPsdAus1() {
			return psdAus1;
		}

		public void setPsdAus1(Integer value) {
			addSetCall("psdAus1", value);
		}

		public Integer getPsdAus2() {
			return psdAus2;
		}

		public void setPsdAus2(Integer value) {
			addSetCall("psdAus2", value);
		}

		public Integer getPsdAus3() {
			return psdAus3;
		}

		public void setPsdAus3(Integer value) {
			addSetCall("psdAus3", value);
		}

		public Integer getPsdBus1() {
			return psdBus1;
		}

		public void setPsdBus1(Integer value) {
			addSetCall("psdBus1", value);
		}

		public Integer getPsdBus2() {
			return psdBus2;
		}

		public void setPsdBus2(Integer value) {
			addSetCall("psdBus2", value);
		}

		public Integer getPsdBus3() {
			return psdBus3;
		}

		public void setPsdBus3(Integer value) {
			addSetCall("psdBus3", value);
		}

	}
}
