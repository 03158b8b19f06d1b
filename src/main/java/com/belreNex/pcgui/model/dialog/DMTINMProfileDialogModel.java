/*
 * Keeps the INM settings of one DMT profile between the dialog and the profile entry: the time
 * offset, time step, cluster continuation and equivalent INP mode, for downstream and upstream.
 * When editing, the base class calls load with the selected entry. In performEdit it calls store
 * with the new or selected entry. In both cases it handles the AID and name first, so the entry
 * gets whatever the dialog's setters left here. The min and max getters give fixed bounds that are
 * the same for both directions.
 */
package com.belreNex.pcgui.model.dialog;

import com.actelis.mlenum.AIDPrefix;
import com.belreNex.metalight.DMTINMProfilesSet.DMTINMProfileEntry;
import com.belreNex.metalight.DMTParentProfileEntry;
import com.belreNex.mlenum.DMTINPEquivalent;

/**
 * Model of the INM profile dialog. Ranges follow the standard's INM parameters: inter-arrival
 * time step 0..7, cluster continuation 0..64 (the time offset, 3..511, is checked by the content).
 */
public class DMTINMProfileDialogModel extends DMTParentProfileDialogModel {
	/** A new profile starts at the smallest time offset. */
	private int dsInterArrivaleTimeOffset = 3;
	/**
	 * Upstream twin of the offset default. Both offsets are plain ints, so unlike the boxed fields
	 * below they are never null.
	 */
	private int usInterArrivaleTimeOffset = 3;
	/**
	 * The boxed fields stay null on a new profile until the dialog sets them, and store passes
	 * them on as they are, null included.
	 */
	private Integer dsInterArrivaleTimeStep;
	private Integer usInterArrivaleTimeStep;
	private Integer dsClusterContinuation;
	private Integer usClusterContinuation;
	private DMTINPEquivalent dsEquivalentINPMode;
	private DMTINPEquivalent usEquivalentINPMode;

	@Override
	protected AIDPrefix getPrefix() {
		return AIDPrefix.DMT_INM_PROFILE;
	}

	/**
	 * Runs from the base setAdd(false) on the selected entity. super.load first takes the AID and
	 * name, and the cast throws ClassCastException if the entity is not an INM entry.
	 */
	@Override
	protected void load(DMTParentProfileEntry entry) {
		super.load(entry);
		DMTINMProfileEntry inm = (DMTINMProfileEntry) entry;
		dsInterArrivaleTimeOffset = inm.getDsTimeOffset();
		usInterArrivaleTimeOffset = inm.getUsTimeOffset();
		dsInterArrivaleTimeStep = inm.getDsTimeStep();
		usInterArrivaleTimeStep = inm.getUsTimeStep();
		dsClusterContinuation = inm.getDsClusterContinuation();
		usClusterContinuation = inm.getUsClusterContinuation();
		dsEquivalentINPMode = inm.getDsEquivalentINPMode();
		usEquivalentINPMode = inm.getUsEquivalentINPMode();
	}

	/**
	 * Runs from the base performEdit before the update is sent. Every field is written, so on an
	 * edit any value the dialog left untouched goes back as load read it.
	 */
	@Override
	protected void store(DMTParentProfileEntry entry) {
		super.store(entry);
		DMTINMProfileEntry inm = (DMTINMProfileEntry) entry;
		inm.setDsTimeOffset(dsInterArrivaleTimeOffset);
		inm.setUsTimeOffset(usInterArrivaleTimeOffset);
		inm.setDsTimeStep(dsInterArrivaleTimeStep);
		inm.setUsTimeStep(usInterArrivaleTimeStep);
		inm.setDsClusterContinuation(dsClusterContinuation);
		inm.setUsClusterContinuation(usClusterContinuation);
		inm.setDsEquivalentINPMode(dsEquivalentINPMode);
		inm.setUsEquivalentINPMode(usEquivalentINPMode);
	}

	/**
	 * The bounds are constants, the same for downstream and upstream.
	 */
	public int getMinTimeStep() {
		return 0;
	}

	public int getMaxTimeStep() {
		return 7;
	}

	public int getMinClusterContinuation() {
		return 0;
	}

	public int getMaxClusterContinuation() {
		return 64;
	}

	public int getDsInterArrivaleTimeOffset() {
		return dsInterArrivaleTimeOffset;
	}

	public void setDsInterArrivaleTimeOffset(int value) {
		dsInterArrivaleTimeOffset = value;
	}

	public int getUsInterArrivaleTimeOffset() {
		return usInterArrivaleTimeOffset;
	}

	public void setUsInterArrivaleTimeOffset(int value) {
		usInterArrivaleTimeOffset = value;
	}

	public Integer getDsInterArrivaleTimeStep() {
		return dsInterArrivaleTimeStep;
	}

	public void setDsInterArrivaleTimeStep(Integer value) {
		dsInterArrivaleTimeStep = value;
	}

	public Integer getUsInterArrivaleTimeStep() {
		return usInterArrivaleTimeStep;
	}

	public void setUsInterArrivaleTimeStep(Integer value) {
		usInterArrivaleTimeStep = value;
	}

	public Integer getDsClusterContinuation() {
		return dsClusterContinuation;
	}

	public void setDsClusterContinuation(Integer value) {
		dsClusterContinuation = value;
	}

	public Integer getUsClusterContinuation() {
		return usClusterContinuation;
	}

	public void setUsClusterContinuation(Integer value) {
		usClusterContinuation = value;
	}

	public DMTINPEquivalent getDsEquivalentINPMode() {
		return dsEquivalentINPMode;
	}

	public void setDsEquivalentINPMode(DMTINPEquivalent value) {
		dsEquivalentINPMode = value;
	}

	public DMTINPEquivalent getUsEquivalentINPMode() {
		return usEquivalentINPMode;
	}

	public void setUsEquivalentINPMode(DMTINPEquivalent value) {
		usEquivalentINPMode = value;
	}

}
