package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Response;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.util.InternalSoftwareException;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An entity the user can change. Setters buffer their value with addSetCall; updateAgent sends
 * the buffered values in the entity's update command and, once the NE accepts it, writes them into
 * the fields. A change the NE refuses leaves the entity as it was and the TL1ErrorException
 * reaches the caller.
 */
@SuppressWarnings("serial")
public abstract class ConfigurableAgentEntity extends AgentEntity {

	/** Field name to the value waiting for the next updateAgent, in call order. */
	private Map<String, Object> setCalls = new LinkedHashMap<String, Object>();
	private boolean edit;
	/** True while the entity exists on the NE. */
	private boolean agentEnabled;

	protected ConfigurableAgentEntity(AgentEntity parent, MetaLightNE ne) {
		super(ne);
	}

	protected ConfigurableAgentEntity(AgentEntity parent, CAid aid, MetaLightNE ne) {
		super(aid, ne);
	}

	/**
	 * The ED (or ENT) command the buffered values are added to; its modifiers and AID also make
	 * the entity's DLT.
	 */
	protected abstract MetaLightCommand getUpdateCommand();

	/**
	 * The RTRV command whose first response line refresh() applies.
	 */
	protected abstract MetaLightCommand getRefreshCommand();

	/**
	 * Maps each property to the name of the field that holds its value.
	 */
	public abstract Map<Property, String> getProperties();

	protected void addSetCall(String field, Object value) {
		setCalls.put(field, value);
	}

	public void updateAgent() {
		updateAgent(true);
	}

	public void updateAgent(boolean refreshAfter) {
		Map<String, Object> calls = setCalls;
		setCalls = new LinkedHashMap<String, Object>();
		MetaLightCommand cmd = getUpdateCommand();
		for (Map.Entry<String, Object> call : calls.entrySet()) {
			for (Map.Entry<Property, String> e : getProperties().entrySet()) {
				if (e.getValue().equals(call.getKey()) && e.getKey().isCommandProperty()) {
					cmd.setProperty(e.getKey(), call.getValue());
				}
			}
		}
		getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command(), getTimout()[0]);
		for (Map.Entry<String, Object> call : calls.entrySet()) {
			setField(call.getKey(), call.getValue());
		}
		updateEnabledState(true);
		entityChanged = true;
		manageEvents();
		if (refreshAfter) {
			refresh();
		}
	}

	/**
	 * Sends the DLT with the update command's modifiers and AID, then marks the entity disabled.
	 */
	public void delete() {
		MetaLightCommand update = getUpdateCommand();
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.DLT, update.getModifiers());
		cmd.setAidWithoutChangeModifier(update.getAid());
		getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command(), getTimout()[0]);
		updateEnabledState(false);
		entityChanged = true;
		manageEvents();
	}

	@Override
	public void refresh() {
		TL1Response resp = getMetaLightNE().getInterface().executeCommand(getRefreshCommand().createTL1Command(), getTimout()[0]);
		if (resp.getLines().length > 0 && resp.getLines()[0].applyProperties(this, getProperties())) {
			entityChanged = true;
		}
		manageEvents();
	}

	private void setField(String name, Object value) {
		for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				f.set(this, value);
				return;
			} catch (NoSuchFieldException e) {
				// declared in a superclass
			} catch (IllegalAccessException e) {
				throw new InternalSoftwareException(e.toString());
			}
		}
		throw new InternalSoftwareException("Field " + name + " not found in " + getClass().getName());
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	public boolean isEnabled() {
		return agentEnabled;
	}

	public void updateEnabledState(boolean enabled) {
		agentEnabled = enabled;
	}
}
