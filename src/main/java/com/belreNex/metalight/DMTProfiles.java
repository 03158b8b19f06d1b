package com.belreNex.metalight;

import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.CAid;

import java.util.EnumMap;
import java.util.Map;

/**
 * Holds the NE's DMT profile sets, one per DMT AID prefix.
 */
public class DMTProfiles {
	private final Map<AIDPrefix, DMTProfilesSet> sets = new EnumMap<AIDPrefix, DMTProfilesSet>(AIDPrefix.class);

	public DMTProfiles(MetaLightNE ne) {
		sets.put(AIDPrefix.DMT_LN_SPEC_PROFILE, new DMTLineSpecProfilesSet(ne));
		sets.put(AIDPrefix.DMT_INM_PROFILE, new DMTINMProfilesSet(ne));
		sets.put(AIDPrefix.DMT_UPBO_PROFILE, new DMTUpboProfilesSet(ne));
		for (AIDPrefix prefix : AIDPrefix.values()) {
			if (prefix.name().startsWith("DMT_") && !sets.containsKey(prefix))
				sets.put(prefix, new DMTProfilesSet(ne, prefix));
		}
	}

	/**
	 * Re-reads every set; on the event thread each set posts its read to the TL1 worker.
	 */
	public void refresh() {
		for (DMTProfilesSet set : sets.values())
			set.refresh();
	}

	public DMTProfilesSet getSet(AIDPrefix prefix) {
		return sets.get(prefix);
	}

	/**
	 * The profile with that AID, or null when the NE has none (or the AID is null).
	 */
	public DMTParentProfileEntry getProfile(AIDPrefix prefix, String aid) {
		return aid == null ? null : (DMTParentProfileEntry) getSet(prefix).getEntity(new CAid(aid));
	}
}
