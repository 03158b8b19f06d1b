/*
 * Holds the NE's single SYS record. getRefreshCommand gives RTRV-SYS and getUpdateCommand gives
 * ED-SYS, and neither names an AID. getProperties pairs each of the 17 SYS keywords with the field
 * that receives it. Getters return those fields, setters hand a field name and value to
 * addSetCall, and doEditSystem sends what was collected through updateAgent.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.metalight.ISystemParams;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.SystemProperty;
import com.belreNex.mlenum.DSX1TYPE;
import com.belreNex.mlenum.NodeConfig;
import com.belreNex.mlenum.PweProtocol;
import com.belreNex.mlenum.PweRetiming;
import com.belreNex.mlenum.SSMFramer;
import com.belreNex.mlenum.Standard;

import java.util.HashMap;
import java.util.Map;

/**
 * The NE's system parameters: the SYS record. Setters only buffer their change; doEditSystem
 * sends every buffered change in one ED-SYS.
 */
@SuppressWarnings("serial")
public class SystemParams extends ConfigurableAgentEntity implements ISystemParams {
	/**
	 * One map is shared by every SystemParams, since the pairing of keywords to field names does
	 * not vary per NE; it is built on first use.
	 */
	private static Map<Property, String> prop;

	private String tid;
	private String support;
	private NodeConfig nodeConfig;
	private BoolYN ssm;
	private Standard standard;
	private DSX1TYPE dsx1Type;
	private SSMFramer dsx1Framer;
	private PweProtocol pweProtocol;
	private PweRetiming pweRetiming;
	private String pweOwnIp;
	private Integer pweCos;
	private Integer pweTos;
	private Integer pweUdpSa;
	private String pweOwnAMac;
	private Integer cesJBufSize;
	private Integer cesLoadByFrames;
	private Integer cesLoadByBytes;

	public SystemParams(MetaLightNE ne) {
		// There is no parent entity and no AID, because each NE has only one SYS record.
		super(null, ne);
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.SYS);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		return new MetaLightCommand(CommandVerb.ED, CommandModifier.SYS);
	}

	@Override
	public Map<Property, String> getProperties() {
		if (prop == null) {
			Map<Property, String> map = new HashMap<Property, String>();
			map.put(SystemProperty.TID, "tid");
			map.put(SystemProperty.SUPPORT, "support");
			map.put(SystemProperty.NODECONFIG, "nodeConfig");
			map.put(SystemProperty.SSM, "ssm");
			map.put(SystemProperty.STANDARD, "standard");
			map.put(SystemProperty.DSX1TYPE, "dsx1Type");
			map.put(SystemProperty.DSX1FRAMER, "dsx1Framer");
			map.put(SystemProperty.PWEPROTOCOL, "pweProtocol");
			map.put(SystemProperty.PWERETIMING, "pweRetiming");
			map.put(SystemProperty.PWEOWNIP, "pweOwnIp");
			map.put(SystemProperty.PWECOS, "pweCos");
			map.put(SystemProperty.PWETOS, "pweTos");
			map.put(SystemProperty.PWEUDPSA, "pweUdpSa");
			map.put(SystemProperty.PWEOWNAMAC, "pweOwnAMac");
			map.put(SystemProperty.CESJBUFSIZE, "cesJBufSize");
			map.put(SystemProperty.CESLOADBYFRAMES, "cesLoadByFrames");
			map.put(SystemProperty.CESLOADBYBYTES, "cesLoadByBytes");
			// The map is filled locally and stored only once all 17 entries are in, so prop is
			// either null or complete.
			prop = map;
		}
		return prop;
	}

	/**
	 * Sends the buffered changes in one ED-SYS.
	 *
	 * @param refreshAfter re-read the record after the edit
	 */
	public void doEditSystem(boolean refreshAfter) {
		// The whole edit goes through the inherited updateAgent, which takes refreshAfter as it
		// is.
		updateAgent(refreshAfter);
	}

	/**
	 * tid, support, nodeConfig, ssm and standard have no setters here, so this class only reads
	 * them.
	 */
	public String getTID() {
		return tid;
	}

	/**
	 * The SUPPORT keyword: the features the NE supports, as an '&' list of their TL1 texts.
	 */
	public String getSupport() {
		// MetaLightNE.isSupported splits this on '&' and treats null as nothing supported.
		return support;
	}

	public NodeConfig getNodeConfig() {
		return nodeConfig;
	}

	public BoolYN getSSM() {
		return ssm;
	}

	public Object getStandard() {
		return standard;
	}

	public DSX1TYPE getDsx1Type() {
		return dsx1Type;
	}

	public void setDsx1Type(DSX1TYPE value) {
		// The name string must match the field name paired with SystemProperty.DSX1TYPE in
		// getProperties, and every setter below follows the same rule, so renaming a field means
		// changing both places.
		addSetCall("dsx1Type", value);
	}

	@Override
	public Object getDsx1Framer() {
		return dsx1Framer;
	}

	public void setDsx1Framer(SSMFramer value) {
		addSetCall("dsx1Framer", value);
	}

	public Object getPweProtocol() {
		return pweProtocol;
	}

	public void setPweProtocol(PweProtocol value) {
		addSetCall("pweProtocol", value);
	}

	public Object getPweRetiming() {
		return pweRetiming;
	}

	public void setPweRetiming(PweRetiming value) {
		addSetCall("pweRetiming", value);
	}

	public String getPweOwnIp() {
		return pweOwnIp;
	}

	public void setPweOwnIp(String value) {
		addSetCall("pweOwnIp", value);
	}

	public Integer getPweCos() {
		return pweCos;
	}

	public void setPweCos(Integer value) {
		addSetCall("pweCos", value);
	}

	public Integer getPweTos() {
		return pweTos;
	}

	public void setPweTos(Integer value) {
		addSetCall("pweTos", value);
	}

	public Integer getPweUdpSa() {
		return pweUdpSa;
	}

	public void setPweUdpSa(Integer value) {
		addSetCall("pweUdpSa", value);
	}

	public String getPweOwnAMac() {
		return pweOwnAMac;
	}

	public void setPweOwnAMac(String value) {
		// The value is passed on as given, with no format check here.
		addSetCall("pweOwnAMac", value);
	}

	public Integer getCesJBufSize() {
		return cesJBufSize;
	}

	public void setCesJBufSize(Integer value) {
		// As with every setter here, null is passed to addSetCall unchanged.
		addSetCall("cesJBufSize", value);
	}

	public Integer getCesLoadByFrames() {
		return cesLoadByFrames;
	}

	public void setCesLoadByFrames(Integer value) {
		addSetCall("cesLoadByFrames", value);
	}

	public Integer getCesLoadByBytes() {
		return cesLoadByBytes;
	}

	public void setCesLoadByBytes(Integer value) {
		addSetCall("cesLoadByBytes", value);
	}
}
