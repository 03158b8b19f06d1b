package com.belreNex.pcgui.model.dialog;

import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.CAid;
import com.actelis.tl1.TL1ErrorException;
import com.belreNex.metalight.DMTParentProfileEntry;
import com.belreNex.metalight.DMTProfilesSet;
import com.belreNex.pcgui.MessageDialog;
import com.belreNex.pcgui.model.DialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the DMT profile dialog models: adds a profile (ENT) or edits the selected one (ED).
 * Subclasses load their fields from the entry and store them into it.
 */
public abstract class DMTParentProfileDialogModel extends DialogModel {
	/** New profiles get one of the free AIDs &lt;prefix&gt;-1 .. &lt;prefix&gt;-MAX_PROFILE_NUMBER. */
	private static final int MAX_PROFILE_NUMBER = 16;

	private boolean add;
	private String profileAID;
	private String name;

	protected abstract AIDPrefix getPrefix();

	protected void load(DMTParentProfileEntry entry) {
		profileAID = entry.getProfileAid();
		name = entry.getName();
	}

	protected void store(DMTParentProfileEntry entry) {
		entry.setName(name);
	}

	/**
	 * Called by the content before it shows the model; editing loads the selected profile.
	 */
	public void setAdd(boolean add) {
		this.add = add;
		if (!add)
			load((DMTParentProfileEntry) getEntity());
	}

	/**
	 * The AIDs the dialog offers: the edited profile's, or the free ones for a new profile.
	 */
	public List<String> getProfileAids() {
		List<String> aids = new ArrayList<String>();
		if (!add) {
			aids.add(profileAID);
			return aids;
		}
		for (int i = 1; i <= MAX_PROFILE_NUMBER; i++) {
			String aid = getPrefix().getValue() + "-" + i;
			if (getSet().getEntity(new CAid(aid)) == null)
				aids.add(aid);
		}
		return aids;
	}

	@Override
	public boolean performEdit() {
		DMTParentProfileEntry entry = add ? getSet().createEntry(new CAid(profileAID)) : (DMTParentProfileEntry) getEntity();
		entry.setEdit(!add);
		store(entry);
		try {
			entry.updateAgent();
		} catch (TL1ErrorException e) {
			MessageDialog.showErrorDialog(e.getTL1Error().getDescription());
			return false;
		}
		return true;
	}

	private DMTProfilesSet getSet() {
		return ne.getDMTProfiles().getSet(getPrefix());
	}

	public void setProfileAID(String profileAID) {
		this.profileAID = profileAID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
