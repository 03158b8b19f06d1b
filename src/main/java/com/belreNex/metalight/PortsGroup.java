package com.belreNex.metalight;

import com.actelis.metalight.IAgentEntity;
import com.actelis.mlenum.BoolYN;
import com.belreNex.mlenum.SSMQLevel;

/**
 * Edits several DSx1 ports at once: each setter buffers the change on every port held, and
 * update() writes every port once something was set.
 */
public class PortsGroup {
	private IAgentEntity[] ports;
	private boolean changed;

	/**
	 * @param ne the NE of the ports; each port writes through its own NE
	 */
	public PortsGroup(MetaLightNE ne) {
	}

	public void setEntities(IAgentEntity[] entities) {
		ports = entities;
	}

	private void set(String field, Object value) {
		for (IAgentEntity port : ports) {
			((DSx1Port) port).addSetCall(field, value);
		}
		changed = true;
	}

	public void setEnabled(Boolean b) {
		set("portEnabled", BoolYN.valueOf(b));
	}

	public void setLBO(Object value) {
		set("lbo", value);
	}

	public void setFMT(Object value) {
		set("fmt", value);
	}

	public void setLineCode(Object value) {
		set("lineCode", value);
	}

	public void setLineMode(Object value) {
		set("lineMode", value);
	}

	public void setLboShort(Object value) {
		set("lboShort", value);
	}

	public void setChannels(String value) {
		set("channels", value);
	}

	public void setClockOnly(Object value) {
		set("clockOnly", value);
	}

	public void setSsmQl(SSMQLevel value) {
		set("ssmQl", value);
	}

	public void setPweCid(String value) {
		set("pweCid", Integer.valueOf(value));
	}

	/**
	 * Sends one ED-DSX1 for each port held, if any setter was called.
	 */
	public void update() {
		if (!changed) {
			return;
		}
		for (IAgentEntity port : ports) {
			((DSx1Port) port).updateAgent();
		}
		changed = false;
	}
}
