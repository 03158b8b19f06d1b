/*
 * Keeps the UPBO settings of one DMT profile between the dialog and the profile entry: the EWL
 * mode and value, and the A and B reference PSD of upstream bands 1 to 3. The base class calls
 * load on edit and store in performEdit, each after its own AID and name handling. The bound and
 * default getters only report constants. Nothing here clamps a value or applies a default to the
 * fields.
 */
package com.belreNex.pcgui.model.dialog;

import com.actelis.mlenum.AIDPrefix;
import com.belreNex.metalight.DMTParentProfileEntry;
import com.belreNex.metalight.DMTUpboProfilesSet.DMTUpboProfileEntry;
import com.belreNex.mlenum.DMTUpboModeEWL;

/**
 * Model of the UPBO profile dialog. PSD values are in hundredths of dBm/Hz and follow the
 * standard's reference PSD ranges: a from 40.00 to 80.95, b from 0.00 to 40.95. The EWL is in
 * tenths of dB.
 */
public class DMTUpboProfileDialogModel extends DMTParentProfileDialogModel {
	/**
	 * One lower bound for A serves all three per-band getters, and a single maximum covers every
	 * band.
	 */
	private static final int MIN_PSD_A = 4000;
	private static final int MAX_PSD_A = 8095;
	private static final int MAX_PSD_B = 4095;
	/** Defaults of a new profile: a = 53.00, b = 0.00. */
	private static final int DEFAULT_PSD_A = 5300;
	private static final int DEFAULT_PSD_B = 0;

	/**
	 * A new profile starts in AUTOCO mode. The EWL and the six PSD values stay null until loaded
	 * or set.
	 */
	private DMTUpboModeEWL modeEwl = DMTUpboModeEWL.AUTOCO;
	private Integer ewl;
	private Integer upboPsdAus1;
	private Integer upboPsdAus2;
	private Integer upboPsdAus3;
	private Integer upboPsdBus1;
	private Integer upboPsdBus2;
	private Integer upboPsdBus3;

	@Override
	protected AIDPrefix getPrefix() {
		return AIDPrefix.DMT_UPBO_PROFILE;
	}

	/**
	 * Same order as the other profile models: super.load first, then a cast that throws
	 * ClassCastException on an entry that is not a UPBO entry.
	 */
	@Override
	protected void load(DMTParentProfileEntry entry) {
		super.load(entry);
		DMTUpboProfileEntry upbo = (DMTUpboProfileEntry) entry;
		modeEwl = upbo.getModeEwl();
		ewl = upbo.getEwl();
		upboPsdAus1 = upbo.getPsdAus1();
		upboPsdAus2 = upbo.getPsdAus2();
		upboPsdAus3 = upbo.getPsdAus3();
		upboPsdBus1 = upbo.getPsdBus1();
		upboPsdBus2 = upbo.getPsdBus2();
		upboPsdBus3 = upbo.getPsdBus3();
	}

	/**
	 * Writes all eight fields, nulls included, after super.store has set the name.
	 */
	@Override
	protected void store(DMTParentProfileEntry entry) {
		super.store(entry);
		DMTUpboProfileEntry upbo = (DMTUpboProfileEntry) entry;
		upbo.setModeEwl(modeEwl);
		upbo.setEwl(ewl);
		upbo.setPsdAus1(upboPsdAus1);
		upbo.setPsdAus2(upboPsdAus2);
		upbo.setPsdAus3(upboPsdAus3);
		upbo.setPsdBus1(upboPsdBus1);
		upbo.setPsdBus2(upboPsdBus2);
		upbo.setPsdBus3(upboPsdBus3);
	}

	public int getMinUpboPsdAUS1() {
		return MIN_PSD_A;
	}

	public int getMinUpboPsdAUS2() {
		return MIN_PSD_A;
	}

	public int getMinUpboPsdAUS3() {
		return MIN_PSD_A;
	}

	public int getMaxUpboPsdAUS() {
		return MAX_PSD_A;
	}

	/**
	 * The lower B bound is the literal 0 rather than a constant, so changing it means editing this
	 * method.
	 */
	public int getMinUpboPsdB() {
		return 0;
	}

	public int getMaxUpboPsdB() {
		return MAX_PSD_B;
	}

	public int getDefaultUpboPsdA() {
		return DEFAULT_PSD_A;
	}

	public int getDefaultUpboPsdB() {
		return DEFAULT_PSD_B;
	}

	/**
	 * With back-off disabled, US3 gets a = 40.00, which with b = 0 applies no back-off.
	 */
	public int getDefaultUpboPsdA3(boolean pboEnabled) {
		// Example: pboEnabled true gives 5300 (53.00), and false gives 4000 (40.00), the lowest
		// allowed A.
		return pboEnabled ? DEFAULT_PSD_A : MIN_PSD_A;
	}

	public DMTUpboModeEWL getModeEwl() {
		return modeEwl;
	}

	public void setModeEwl(DMTUpboModeEWL value) {
		modeEwl = value;
	}

	public Integer getEwl() {
		return ewl;
	}

	public void setEwl(Integer value) {
		ewl = value;
	}

	public Integer getUpboPsdAus1() {
		return upboPsdAus1;
	}

	public void setUpboPsdAus1(Integer value) {
		upboPsdAus1 = value;
	}

	public Integer getUpboPsdAus2() {
		return upboPsdAus2;
	}

	public void setUpboPsdAus2(Integer value) {
		upboPsdAus2 = value;
	}

	public Integer getUpboPsdAus3() {
		return upboPsdAus3;
	}

	public void setUpboPsdAus3(Integer value) {
		upboPsdAus3 = value;
	}

	public Integer getUpboPsdBus1() {
		return upboPsdBus1;
	}

	public void setUpboPsdBus1(Integer value) {
		upboPsdBus1 = value;
	}

	public Integer getUpboPsdBus2() {
		return upboPsdBus2;
	}

	public void setUpboPsdBus2(Integer value) {
		upboPsdBus2 = value;
	}

	public Integer getUpboPsdBus3() {
		return upboPsdBus3;
	}

	public void setUpboPsdBus3(Integer value) {
		upboPsdBus3 = value;
	}

}
