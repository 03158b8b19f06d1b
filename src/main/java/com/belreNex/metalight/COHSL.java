/*
 * Models one HSL and whether it is up. Its RTRV-HSL and ED-HSL commands carry the link's AID
 * string. The property map ties the DMT, DMTTEMPLATE, SITE and PST response keywords to the four
 * fields, which the getters and isUp read.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.IHSL;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.HSLProperty;
import com.belreNex.mlenum.PrimaryState;
import com.belreNex.mlenum.Site;

import java.util.HashMap;
import java.util.Map;

/**
 * One high-speed link of the NE (an HSL record).
 */
@SuppressWarnings("serial")
public class COHSL extends ConfigurableAgentEntity implements IHSL {
	/**
	 * Built on the first getProperties call and shared by all links.
	 */
	private static Map<Property, String> prop;

	private BoolYN dmt;
	private String dmtTemplate;
	private Site site;
	private PrimaryState pst;

	public COHSL(MetaLightNE ne, CAid aid) {
		super(null, aid, ne);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.HSL);
		// The AID string of the entity, not a property position, sets the command's AID.
		cmd.setAidWithoutChangeModifier(getAidStr());
		return cmd;
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ED, CommandModifier.HSL);
		cmd.setAidWithoutChangeModifier(getAidStr());
		return cmd;
	}

	@Override
	public Map<Property, String> getProperties() {
		if (prop == null) {
			Map<Property, String> map = new HashMap<Property, String>();
			map.put(HSLProperty.DMT, "dmt");
			map.put(HSLProperty.DMTTEMPLATE, "dmtTemplate");
			map.put(HSLProperty.SITE, "site");
			map.put(HSLProperty.PST, "pst");
			prop = map;
		}
		return prop;
	}

	public BoolYN getDmt() {
		return dmt;
	}

	public String getDmtTemplate() {
		return dmtTemplate;
	}

	public Site getSite() {
		return site;
	}

	/**
	 * The link is up when its primary state is IS (in service).
	 */
	@Override
	public boolean isUp() {
		// Any other state, or a null pst when no PST value has been read, gives false.
		return pst == PrimaryState.IS;
	}
}
