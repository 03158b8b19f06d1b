/*
 * Keeps the network element's list of DMT templates, which refresh rebuilds from the answer to an
 * RTRV DMTTEMPLATE command. updateTemplateEntry looks up or creates an entry by AID, stages the
 * values, sends ENT or ED through updateAgent, adds a new entry and then re-reads the whole set;
 * deleteTemplateEntry sends DLT and drops the entry locally. Work that talks to the device is
 * moved off the Swing event thread onto the element's TL1 worker. Changes to the list set
 * entityChanged and call manageEvents, and entries register this set as their change listener
 * while they are in the list. TemplateEntry also reports which profiles it references and which
 * HSLs use it.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Response;
import com.actelis.metalight.event.AgentChangeEvent;
import com.actelis.metalight.event.AgentChangeListener;
import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.DMTTemplateProperty;
import com.belreNex.util.InternalSoftwareException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.swing.SwingUtilities;

/**
 * Entries stay unique by template AID: addTempalteEntry skips any AID already in the list, so
 * getTemplate finds at most one match.
 */
@SuppressWarnings("serial")
public class DMTTemplateSet extends AgentEntity
		implements AgentChangeListener {
	public static final int FIRST_TEMPLATE_NUMBER = 1;
	/**
	 * In this class it only sets the list's initial capacity; refresh adds one entry per response
	 * line without checking it.
	 */
	public static final int MAX_TEMPLATES_ENTRIES = 11;

	/**
	 * Entries kept in the order they were added; refresh clears and refills the list, and the add
	 * and remove helpers also attach and detach this set as listener.
	 */
	private ArrayList<TemplateEntry> dmtTemplatesEntries = new ArrayList<TemplateEntry>(
			MAX_TEMPLATES_ENTRIES);

	public DMTTemplateSet(MetaLightNE ne) {
		super(ne);
	}

	// returns a copy of the template entries as an array
	public TemplateEntry[] getTemplateEntries() {
		
		// The array is sized exactly, so toArray fills it in place; changing the array does not
		// touch the list, but the entries in it are the same objects.
		TemplateEntry[] entries = new TemplateEntry[dmtTemplatesEntries.size()];
		dmtTemplatesEntries.toArray(entries);

		return entries;
		
		
	}

	public int getTemplateEntriesSize(){
		return dmtTemplatesEntries.size();
	}
	
	public void clearTemplatesEntries() {
		if (dmtTemplatesEntries == null)
			return;
		dmtTemplatesEntries.clear();
	}

	/**
	 * A null entry is ignored; an exception from the device delete is printed and not rethrown.
	 */
	public void deleteTemplateEntry(TemplateEntry entry) {
		if (entry != null) {
			try {
				entry.deleteTemplateEntry();
				// The entry leaves the local list only when the device delete does not throw. On
				// the event thread the DLT is only queued, so the removal happens before the
				// command is sent.
				removeTempalteEntry(entry);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @param templateAid
	 *            - Template-X <br>
	 * @param name
	 * @param rateProfile
	 * @param lineScpecProfile
	 * @param usPboProfile
	 * @param dsPboProfile
	 * @param rfiProfile
	 * @param snrProfile
	 * @param inpDelayProfile
	 * @param virtualNoiseProfile
	 * @param inmProfile
	 */
	public void updateTemplateEntry(String templateAid, String name, String rateProfile, String lineScpecProfile,
											String usPboProfile, String dsPboProfile, String rfiProfile, String snrProfile,
											String inpDelayProfile, String virtualNoiseProfile, String inmProfile) {
		// An AID already in the list is marked as an edit, so getUpdateCommand uses ED; otherwise
		// a new entry that is not yet in the list is built and ENT is used.
		TemplateEntry entry = getTemplate(templateAid);
		if (entry == null)
			entry = new TemplateEntry(getMetaLightNE(), templateAid);
		else
			entry.setEdit(true);

		// Every argument is passed on, null included, and each setter goes through addSetCall with
		// the same field name that the property map in getProperties uses.
		entry.setDsPboProfile(dsPboProfile);

		entry.setInpDelayProfile(inpDelayProfile);

		entry.setLineScpecProfile(lineScpecProfile);

		entry.setName(name);

		entry.setRateProfile(rateProfile);

		entry.setRfiProfile(rfiProfile);

		entry.setSnrProfile(snrProfile);

		entry.setUsPboProfile(usPboProfile);

		entry.setVirtualNoiseProfile(virtualNoiseProfile);

		entry.setInmProfile(inmProfile);

		if (entry != null) {
			try {
				// updateAgent(false) sends the ENT or ED; addTempalteEntry then adds a new entry
				// and fires a change event, but does nothing for an edited entry already in the
				// list. The finally block re-reads all templates even when the update throws, and
				// the exception still propagates.
				entry.updateAgent(false);
				addTempalteEntry(entry, true);
			} finally {
				refresh();
			}
		}
	}

	@Override
	public void refresh() {
		// On the Swing event thread, refresh re-posts itself to the TL1 worker and returns at
		// once, so the blocking RTRV never runs on the UI thread and the caller gets back the old
		// list.
		if (SwingUtilities.isEventDispatchThread()) {
			getMetaLightNE().getPair().getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
			return;
		}

		try {
			MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.DMTTEMPLATE);

			TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());

			// The list is emptied only once the RTRV has answered, so a failed command keeps the
			// previous entries; if parsing throws, the set is left partly filled and no change
			// event is fired.
			dmtTemplatesEntries.clear();

			// One entry is built per response line: the line's TEMPLATE_ID becomes the entry AID,
			// and applyProperties fills the other fields through the property-to-field-name map.
			TemplateEntry[] templateEntry = new TemplateEntry[resp.getLines().length];

			for (int i = 0; i < resp.getLines().length; i++) {
				// create an instance of TemplateEntry Class with proper AID

				String templateId = (String) resp.getLines()[i].getPropertyValue(DMTTemplateProperty.TEMPLATE_ID);

				templateEntry[i] = new TemplateEntry(getMetaLightNE(), templateId);

				// load template entry with resp property values

				resp.getLines()[i].applyProperties(templateEntry[i], templateEntry[i].getProperties());

				// dispatchEvent is false so that no event fires per line; one change event follows
				// the loop. If an AID appears twice in the response, the first entry is kept and
				// the second is dropped.
				addTempalteEntry(templateEntry[i], false);
			}

			entityChanged = true;
			super.manageEvents();
			// Reached only when every line has parsed without an exception.
			setEntityRefreshed(true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an AID of the form prefix-N, with N chosen uniformly from 1 to 5; for example,
	 * nextInt returning 2 gives prefix-3.
	 */
	private String getTempProfileAid(AIDPrefix aidPrefix) {
		Random random = new Random();
		return aidPrefix.getValue() + "-" + (random.nextInt(5) + 1);
	}

	// Template Agent Entry
	private TemplateEntry creatTempProfileEntry(MetaLightNE metaLightNE, String templateAid) {
		// Fills every profile except the downstream PBO one with a random prefix-N AID; the name
		// is left unset.
		TemplateEntry entity = new TemplateEntry(metaLightNE, templateAid);

		entity.setRateProfile(getTempProfileAid(AIDPrefix.DMT_RATE_PROFILE));

		entity.setInmProfile(getTempProfileAid(AIDPrefix.DMT_INM_PROFILE));

		entity.setInpDelayProfile(getTempProfileAid(AIDPrefix.DMT_INP_DELAY_PROFILE));

		entity.setLineScpecProfile(getTempProfileAid(AIDPrefix.DMT_LN_SPEC_PROFILE));

		entity.setRfiProfile(getTempProfileAid(AIDPrefix.DMT_RFI_PROFILE));

		entity.setSnrProfile(getTempProfileAid(AIDPrefix.DMT_SNRM_PROFILE));

		entity.setVirtualNoiseProfile(getTempProfileAid(AIDPrefix.DMT_VN_PROFILE));

		entity.setUsPboProfile(getTempProfileAid(AIDPrefix.DMT_UPBO_PROFILE));

		return entity;
	}

	private void addTempalteEntry(TemplateEntry entry, boolean dispatchEvent) {
		// The listener is attached only when the entry is really added, which pairs with the
		// detach in removeTempalteEntry.
		if (null == getTemplate(entry.getTemplateAid())) {
			entry.addAgentChangeListener(this);
			dmtTemplatesEntries.add(entry);
			if (dispatchEvent) {
				super.entityChanged = true;
				super.manageEvents();
			}
		}
	}

	// template numbers that can't be edited
	public int[] getUneditableTemplates(){
		// A fixed list that does not depend on the device's entries; a new array is built on each
		// call.
		return new int[]{1,2,3};
	}
	
	private void removeTempalteEntry(TemplateEntry entry) {
		// Removes by equals; the change event fires even when the entry was not in the list.
		entry.removeAgentChangeListener(this);
		dmtTemplatesEntries.remove(entry);
		
		entityChanged = true;
		super.manageEvents();
	}

	/**
	 * DMT Template entry class
	 * 
	 *
	 */
	@SuppressWarnings("serial")
	public static class TemplateEntry extends ConfigurableAgentEntity {
		/**
		 * Shared by all TemplateEntry instances. It is built on the first getProperties call and
		 * maps each DMTTemplateProperty to the name of the field that holds its value.
		 */
		private static Map<Property, String> prop;

		private String templateAid;
		private String name;
		private String rateProfile;
		private String lineScpecProfile;
		private String usPboProfile;
		private String dsPboProfile;
		private String rfiProfile;
		private String snrProfile;
		private String inpDelayProfile;
		private String virtualNoiseProfile;
		private String inmProfile;

		public TemplateEntry(MetaLightNE ne, String templateAid) {
			// The AID is stored through the same addSetCall path as the other fields.
			super(null, ne);
			setTemplateAid(templateAid);
		}

		private void deleteTemplateEntry() {
			// As in refresh, a call on the event thread is re-posted to the TL1 worker, so any
			// error from the DLT is raised on the worker and never reaches the outer
			// deleteTemplateEntry.
			if (SwingUtilities.isEventDispatchThread()) {
				getMetaLightNE().getPair().getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
					@Override
					public void run() {
						deleteTemplateEntry();
					}
				});
				return;
			}

			MetaLightCommand cmd = new MetaLightCommand(CommandVerb.DLT, CommandModifier.DMTTEMPLATE);

			cmd.setProperty(DMTTemplateProperty.TEMPLATE_ID, this.templateAid);

			getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
		}

		@Override
		protected MetaLightCommand getRefreshCommand() {
			// Retrieves only this template, by its AID, unlike the set-wide RTRV in refresh.
			MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.DMTTEMPLATE);
			cmd.setProperty(DMTTemplateProperty.TEMPLATE_ID, this.templateAid);

			return cmd;
		}

		@Override
		public Map<Property, String> getProperties() {
			if (prop == null)
				assoicateProp();
			return prop;
		}

		private void assoicateProp() {
			try {
				prop = new HashMap<Property, String>();
				associateProperty(prop, DMTTemplateProperty.TEMPLATE_ID, "templateAid");
				associateProperty(prop, DMTTemplateProperty.NAME, "name");
				associateProperty(prop, DMTTemplateProperty.RATEPROFILE, "rateProfile");
				associateProperty(prop, DMTTemplateProperty.LNSPECPROFILE, "lineScpecProfile");
				associateProperty(prop, DMTTemplateProperty.UPBOPROFILE, "usPboProfile");
				associateProperty(prop, DMTTemplateProperty.DPBOPROFILE, "dsPboProfile");
				associateProperty(prop, DMTTemplateProperty.RFIPROFILE, "rfiProfile");
				associateProperty(prop, DMTTemplateProperty.SNRMPROFILE, "snrProfile");
				associateProperty(prop, DMTTemplateProperty.INPDELAYPROFILE, "inpDelayProfile");
				associateProperty(prop, DMTTemplateProperty.VNPROFILE, "virtualNoiseProfile");
				associateProperty(prop, DMTTemplateProperty.INMPROFILE, "inmProfile");

			} catch (NoSuchFieldException exc) {
				// The checked NoSuchFieldException that associateProperty declares is turned into
				// an unchecked InternalSoftwareException.
				throw new InternalSoftwareException("One of the DMT Tempalte  fields not found");
			}
		}

		private static void associateProperty(Map<Property, String> map, Property prop, String fieldName)
				throws NoSuchFieldException {
			map.put(prop, fieldName);
		}

		@Override
		protected MetaLightCommand getUpdateCommand() {
			// ED when updateTemplateEntry found the AID already in the list, ENT otherwise; only
			// TEMPLATE_ID is set here.
			MetaLightCommand cmd = new MetaLightCommand(isEdit() ? CommandVerb.ED
					: CommandVerb.ENT, CommandModifier.DMTTEMPLATE);
			cmd.setProperty(DMTTemplateProperty.TEMPLATE_ID, this.templateAid);

			return cmd;
		}

		public String getTemplateAid() {
			return templateAid;
		}

		public void setTemplateAid(String templateAid) {
			addSetCall("templateAid", templateAid);
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			addSetCall("name", name);
		}

		public String getRateProfile() {
			return rateProfile;
		}

		public void setRateProfile(String rateProfile) {
			addSetCall("rateProfile", rateProfile);
		}

		public String getLineScpecProfile() {
			return lineScpecProfile;
		}

		public void setLineScpecProfile(String lineScpecProfile) {
			addSetCall("lineScpecProfile", lineScpecProfile);
		}

		public String getUsPboProfile() {
			return usPboProfile;
		}

		public void setUsPboProfile(String usPboProfile) {
			addSetCall("usPboProfile", usPboProfile);
		}

		public String getDsPboProfile() {
			return dsPboProfile;
		}

		public void setDsPboProfile(String dsPboProfile) {
			addSetCall("dsPboProfile", dsPboProfile);
		}

		public String getRfiProfile() {
			return rfiProfile;
		}

		public void setRfiProfile(String rfiProfile) {
			addSetCall("rfiProfile", rfiProfile);
		}

		public String getSnrProfile() {
			return snrProfile;
		}

		public void setSnrProfile(String snrProfile) {
			addSetCall("snrProfile", snrProfile);
		}

		public String getInpDelayProfile() {
			return inpDelayProfile;
		}

		public void setInpDelayProfile(String inpDelayProfile) {
			addSetCall("inpDelayProfile", inpDelayProfile);
		}

		public String getVirtualNoiseProfile() {
			return virtualNoiseProfile;
		}

		public void setVirtualNoiseProfile(String virtualNoiseProfile) {
			addSetCall("virtualNoiseProfile", virtualNoiseProfile);
		}

		public String getInmProfile() {
			return inmProfile;
		}

		public String getProfileAid(AIDPrefix aidPrefix) {
			// A prefix that matches none of the nine branches gives the empty string, but a
			// matching field that is unset gives null.
			String profile = "";
			if (AIDPrefix.DMT_RATE_PROFILE.equals(aidPrefix))
				profile = getRateProfile();
			else if (AIDPrefix.DMT_LN_SPEC_PROFILE.equals(aidPrefix))
				profile = getLineScpecProfile();
			else if (AIDPrefix.DMT_DPBO_PROFILE.equals(aidPrefix))
				profile = getDsPboProfile();
			else if (AIDPrefix.DMT_UPBO_PROFILE.equals(aidPrefix))
				profile = getUsPboProfile();
			else if (AIDPrefix.DMT_RFI_PROFILE.equals(aidPrefix))
				profile = getRfiProfile();
			else if (AIDPrefix.DMT_SNRM_PROFILE.equals(aidPrefix))
				profile = getSnrProfile();
			else if (AIDPrefix.DMT_INP_DELAY_PROFILE.equals(aidPrefix))
				profile = getInpDelayProfile();
			else if (AIDPrefix.DMT_VN_PROFILE.equals(aidPrefix))
				profile = getVirtualNoiseProfile();
			else if (AIDPrefix.DMT_INM_PROFILE.equals(aidPrefix))
				profile = getInmProfile();

			return profile;
		}

		public String getProfileWithDescription(AIDPrefix prefix, String profileAid) {
			// Gives "aid, name" when the profile has a name, the bare AID when it has none, and an
			// empty string when the element has no such profile.
			DMTParentProfileEntry profile = getMetaLightNE().getProfileAgent(prefix, profileAid);

			StringBuffer buff = new StringBuffer();

			if (profile != null) {
				buff.append(profile.getProfileAid());
				if (profile.getName() != null) {
					buff.append(", ");
					buff.append(profile.getName());
				}
			}

			return buff.toString();
		}

		public void setInmProfile(String inmProfile) {
			addSetCall("inmProfile", inmProfile);
		}

		public String getUsedByHSL() {
			StringBuffer buff = new StringBuffer();
			// Scans HSL indices from the first up to the count inclusive and skips missing ones.
			// It collects the AID of each HSL that has DMT set to YES and names this template;
			// matches on two HSLs give "a, b".
			int firstHsl = getMetaLightNE().getFirstIndexOfHSL();
			int hslCount = getMetaLightNE().getHSLCount();
			for (int i = firstHsl; i <= hslCount; i++) {
				COHSL hsl = getMetaLightNE().getHSL(i);
				if (hsl != null) {
					if (BoolYN.YES.equals(hsl.getDmt()) && this.templateAid.equals(hsl.getDmtTemplate())) {
						if (buff.length() > 0)
							buff.append(", ");

						buff.append(hsl.getAid().toString());
					}
				}
			}

			return buff.toString();
		}

		public COHSL getUsedHSL() {
			// Uses the same test as getUsedByHSL, but returns the first match or null.
			int firstHsl = getMetaLightNE().getFirstIndexOfHSL();
			int hslCount = getMetaLightNE().getHSLCount();
			for (int i = firstHsl; i <= hslCount; i++) {
				COHSL hsl = getMetaLightNE().getHSL(i);
				if (hsl != null) {
					if (BoolYN.YES.equals(hsl.getDmt()) && this.templateAid.equals(hsl.getDmtTemplate())) {
						return hsl;
					}
				}
			}

			return null;
		}

		/*
		 * returns the vdsl2ModeProfileIndex of the line spec profile
		 * of this DMTTemplate, or an empty string
		 */
		public String getModeSpecVdslProfileAid() {
			DMTLineSpecProfilesSet.DMTLineSpecProfileEntry profileEntry;
			// Looks up the line spec profile named by this template's lineScpecProfile and casts
			// it; a missing profile and a null VDSL2 index both give an empty string, and the two
			// getters below work the same way.
			profileEntry = (DMTLineSpecProfilesSet.DMTLineSpecProfileEntry) this.getMetaLightNE().getProfileAgent(AIDPrefix.DMT_LN_SPEC_PROFILE, lineScpecProfile);
			if (profileEntry != null)
				return profileEntry.getVdsl2ModeProfileIndex() == null ? "" : profileEntry.getVdsl2ModeProfileIndex();

			return "";
		}

		/*
		 * returns the adsl2ModeProfileIndex of the line spec profile
		 * of this DMTTemplate, or an empty string
		 */
		public String getModeSpecAdslProfileAid() {
			DMTLineSpecProfilesSet.DMTLineSpecProfileEntry profileEntry;
			profileEntry = (DMTLineSpecProfilesSet.DMTLineSpecProfileEntry) this.getMetaLightNE().getProfileAgent(AIDPrefix.DMT_LN_SPEC_PROFILE, lineScpecProfile);
			if (profileEntry != null)
				return profileEntry.getAdsl2ModeProfileIndex() == null ? "" : profileEntry.getAdsl2ModeProfileIndex();
			return "";
		}

		/*
		 * returns the adsl2PlusModeProfileIndex of the line spec profile
		 * of this DMTTemplate, or an empty string
		 */
		public String getModeSpecAdsl2PlusProfileAid() {
			DMTLineSpecProfilesSet.DMTLineSpecProfileEntry profileEntry;
			profileEntry = (DMTLineSpecProfilesSet.DMTLineSpecProfileEntry) this.getMetaLightNE().getProfileAgent(AIDPrefix.DMT_LN_SPEC_PROFILE, lineScpecProfile);
			if (profileEntry != null)
				return profileEntry.getAdsl2PlusModeProfileIndex() == null ? "" : profileEntry.getAdsl2PlusModeProfileIndex();
			return "";
		}

		/**
		 * Returns true if the given profile aid is set on the Template, otherwise returns false.
		 * @param profileAid
		 * @return
		 */
		public boolean isProfileSetOnTemplate(String profileAid){
			String modeAdsl = getModeSpecAdslProfileAid();
			String modeAdsl2Plus = getModeSpecAdsl2PlusProfileAid();
			String modeVdsl = getModeSpecVdslProfileAid();

			// The three mode indices are checked with contains, so a substring also counts ("1"
			// matches "11"); the nine profile fields need an exact match. A null profileAid throws
			// NullPointerException, because contains is called first.
			return modeAdsl.contains(profileAid) || modeAdsl2Plus.contains(profileAid) || modeVdsl.contains(profileAid)
					|| profileAid.equals(this.rateProfile) || profileAid.equals(this.lineScpecProfile)
					|| profileAid.equals(this.usPboProfile) || profileAid.equals(this.dsPboProfile) || profileAid.equals(this.rfiProfile)
					|| profileAid.equals(this.snrProfile) || profileAid.equals(this.inpDelayProfile)
					|| profileAid.equals(this.virtualNoiseProfile) || profileAid.equals(this.inmProfile);
		}

		/*
		 * This method returns the template number
		 */

		public int getNumberFromTemplateAId(String templateAid) {
			// Reads the text after the first hyphen, so "Template-4" gives 4 and "Template-4-x"
			// also gives 4. No hyphen, an empty second piece or a non-numeric one all give 1.
			String[] splitAId = templateAid.split("-");
			try {
				if (splitAId.length <= 1)
					return 1;

				String templateNum = splitAId[1];
				if (templateNum.equals(""))
					return 1;
				return Integer.parseInt(templateNum);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return 1;

		}

		/*
		 * This method returns templateAid - Template name String
		 */
		@Override
		public String toString() {
			// A null or blank name shows only the AID; otherwise the result is "Template-2
			// (name)".
			if (name == null || "".equals(name.trim()))
				return templateAid;

			return templateAid + " (" + name + ")";
		}
	}

	/**
	 * Entries register this set as listener, but their events are ignored here; changes to the
	 * list are announced by the add, remove and refresh paths.
	 */
	@Override
	public void agentChanged(AgentChangeEvent e) {
	}

	public TemplateEntry getTemplate(String templateAid) {
		// A linear search for an exact AID; a null AID returns null without scanning.
		if (templateAid != null) {
			for (int i = 0; i < this.dmtTemplatesEntries.size(); i++) {
				TemplateEntry entry = this.dmtTemplatesEntries.get(i);
				if (entry.getTemplateAid().equals(templateAid))
					return entry;
			}
		}
		return null;
	}
}
