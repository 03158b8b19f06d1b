package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1ParseException;
import com.actelis.metalight.IAgentEntity;
import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.tl1.TL1ErrorException;
import com.belreNex.formatter.properties.VLANProperty;

/**
 * The NE's VLANs (RTRV-VLAN), keyed by VID.
 */
@SuppressWarnings("serial")
public class VLANSet extends AbstractAgentSet {

	public static final int MAX_VLAN = 4094;
	/** The most VLANs one ranged command may name. */
	public static final int MAX_RANGE = 100;

	public VLANSet(MetaLightNE ne) {
		super(ne);
	}

	/** The VID of an AID such as "VLAN-10" (or "-20", the end of a range). */
	static Integer toVID(String aid) {
		return Integer.valueOf(aid.substring(aid.lastIndexOf('-') + 1));
	}

	public VLAN getVLAN(Integer vid) {
		return (VLAN) getEntity(vid);
	}

	public int getMaxVLAN() {
		return MAX_VLAN;
	}

	public int getMaxRange() {
		return MAX_RANGE;
	}

	/**
	 * The delete dialog tells whether it works on a range; the set keeps no state for it, since
	 * deleteVlans names the whole range in one command.
	 */
	public void setAddingInRange(boolean addingInRange) {
	}

	/** DLT-VLAN:VLAN-vid; a refusal propagates as TL1ErrorException. */
	public void deleteVLAN(Integer vid) {
		delete("VLAN-" + vid);
	}

	/**
	 * One DLT-VLAN over VLAN-from&&-to. When the NE refuses some of them it answers DENY with one
	 * quoted line per refused VLAN ("VLAN-30:SNVS,..."); the first one is thrown as
	 * TL1ParseException.
	 */
	public void deleteVlans(Integer from, Integer to) {
		try {
			delete("VLAN-" + from + "&&-" + to);
		} catch (TL1ErrorException e) {
			CLine[] lines = e.getResponse().getLines();
			if (lines.length == 0)
				throw e;
			throw new TL1ParseException(lines[0].getText());
		}
	}

	public void deleteAll() {
		delete(AIDPrefix.ALL.toString());
	}

	private void delete(String aid) {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.DLT, CommandModifier.VLAN);
		cmd.setProperty(VLANProperty.AID, aid);
		getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
		removeEntity(aid, true);
	}

	/**
	 * A VLAN AID is removed by its VID. A list or range ("VLAN-10&&-20") is not taken as is:
	 * the NE may have kept some of it, so the set is read again.
	 */
	@Override
	protected void removeEntityFromMap(Object key, boolean dispatchEvent) {
		if (key instanceof CAid && key.toString().contains("&"))
			refresh();
		else
			super.removeEntityFromMap(key instanceof CAid ? getAidStr(key) : key, dispatchEvent);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.VLAN);
	}

	@Override
	protected IAgentEntity createEntity(CLine line) {
		VLAN vlan = new VLAN(this, (CAid) getAidFromLine(line), getMetaLightNE());
		line.applyProperties(vlan, vlan.getProperties());
		vlan.updateEnabledState(true);
		return vlan;
	}

	@Override
	protected IAgentEntity createEntity(CLine line, boolean needAutoGenerate) {
		return createEntity(line);
	}

	@Override
	protected Object getAidFromLine(CLine line) {
		return line.getPropertyValue(VLANProperty.AID);
	}

	@Override
	protected CAid getAid(String aid_str) {
		return new CAid(aid_str);
	}

	@Override
	protected CommandModifier getCommandModifier() {
		return CommandModifier.VLAN;
	}

	/** The map key of a VLAN AID: its VID. */
	@Override
	protected Object getAidStr(Object aidKey) {
		return toVID(aidKey.toString());
	}
}
