/*
 * Defines the INM profile kind. The createEntry override makes DMTProfilesSet build a
 * DMTINMProfileEntry for each response line, so reading the table fills NAME and the eight INM
 * fields. Getters read those fields. Setters only buffer through addSetCall, so a new value shows
 * in its getter only after updateAgent has sent the ED or ENT and the NE has accepted it.
 */
package com.belreNex.metalight;

import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.CAid;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.DMTProfileProperty;
import com.belreNex.mlenum.DMTINPEquivalent;

import java.util.HashMap;
import java.util.Map;

/**
 * The impulse noise monitoring (INM) profiles.
 */
@SuppressWarnings("serial")
public class DMTINMProfilesSet extends DMTProfilesSet {

	/**
	 * DMTProfilesSet turns the prefix into the modifier "DMT_" + prefix value + "PROFILE", so this
	 * AIDPrefix needs a matching CommandModifier or valueOf throws IllegalArgumentException.
	 */
	public DMTINMProfilesSet(MetaLightNE ne) {
		super(ne, AIDPrefix.DMT_INM_PROFILE);
	}

	@Override
	public DMTParentProfileEntry createEntry(CAid aid) {
		return new DMTINMProfileEntry(this, aid);
	}

	/**
	 * Inter-arrival time offset and step, cluster continuation and equivalent INP mode, per
	 * direction.
	 */
	@SuppressWarnings("serial")
	public static class DMTINMProfileEntry extends DMTParentProfileEntry {
		/**
		 * The map copies PROPERTIES so NAME stays mapped. It is a copy because putting into
		 * PROPERTIES itself would add the INM keywords to every other profile kind built from it.
		 */
		private static final Map<Property, String> INM_PROPERTIES = new HashMap<Property, String>(PROPERTIES);
		static {
			// Each string must equal a field name below exactly. setField looks fields up by
			// reflection, so a misspelling fails only at run time, with InternalSoftwareException.
			INM_PROPERTIES.put(DMTProfileProperty.DSINMIATO, "dsTimeOffset");
			INM_PROPERTIES.put(DMTProfileProperty.USINMIATO, "usTimeOffset");
			INM_PROPERTIES.put(DMTProfileProperty.DSINMIATS, "dsTimeStep");
			INM_PROPERTIES.put(DMTProfileProperty.USINMIATS, "usTimeStep");
			INM_PROPERTIES.put(DMTProfileProperty.DSINMCC, "dsClusterContinuation");
			INM_PROPERTIES.put(DMTProfileProperty.USINMCC, "usClusterContinuation");
			INM_PROPERTIES.put(DMTProfileProperty.DSINMINPEQMODE, "dsEquivalentINPMode");
			INM_PROPERTIES.put(DMTProfileProperty.USINMINPEQMODE, "usEquivalentINPMode");
		}

		/**
		 * No code in this class assigns these fields; they stay null until a response line is
		 * applied or an accepted update writes them reflectively.
		 */
		private Integer dsTimeOffset;
		private Integer usTimeOffset;
		private Integer dsTimeStep;
		private Integer usTimeStep;
		private Integer dsClusterContinuation;
		private Integer usClusterContinuation;
		private DMTINPEquivalent dsEquivalentINPMode;
		private DMTINPEquivalent usEquivalentINPMode;

		public DMTINMProfileEntry(DMTProfilesSet set, CAid aid) {
			super(set, aid);
		}

		@Override
		public Map<Property, String> getProperties() {
			return INM_PROPERTIES;
		}

		public Integer getDsTimeOffset() {
			return dsTimeOffset;
		}

		public void setDsTimeOffset(Integer value) {
			// The buffer is keyed by field name. updateAgent finds the property mapped to that
			// name and adds it to the command only if isCommandProperty() holds. A second call
			// before updateAgent replaces the first value.
			addSetCall("dsTimeOffset", value);
		}

		public Integer getUsTimeOffset() {
			return usTimeOffset;
		}

		public void setUsTimeOffset(Integer value) {
			addSetCall("usTimeOffset", value);
		}

		public Integer getDsTimeStep() {
			return dsTimeStep;
		}

		public void setDsTimeStep(Integer value) {
			addSetCall("dsTimeStep", value);
		}

		public Integer getUsTimeStep() {
			return usTimeStep;
		}

		public void setUsTimeStep(Integer value) {
			addSetCall("usTimeStep", value);
		}

		public Integer getDsClusterContinuation() {
			return dsClusterContinuation;
		}

		public void setDsClusterContinuation(Integer value) {
			addSetCall("dsClusterContinuation", value);
		}

		public Integer getUsClusterContinuation() {
			return usClusterContinuation;
		}

		public void setUsClusterContinuation(Integer value) {
			addSetCall("usClusterContinuation", value);
		}

		public DMTINPEquivalent getDsEquivalentINPMode() {
			return dsEquivalentINPMode;
		}

		public void setDsEquivalentINPMode(DMTINPEquivalent value) {
			addSetCall("dsEquivalentINPMode", value);
		}

		public DMTINPEquivalent getUsEquivalentINPMode() {
			return usEquivalentINPMode;
		}

		public void setUsEquivalentINPMode(DMTINPEquivalent value) {
			addSetCall("usEquivalentINPMode", value);
		}

	}
}
