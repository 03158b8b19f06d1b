package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.util.IPAddress;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties.DetectedCPEProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * A CPE detected behind an HSL (record HSL-CPE, AID such as HSL-1-CPE-1). A third-party CPE is
 * reached at its IP address, port and URL; setters buffer the change until updateAgent().
 */
@SuppressWarnings("serial")
public class DetectedCPE extends ConfigurableAgentEntity {

	/**
	 * Maps each TL1 property to the name of the field that receives its value.
	 */
	private static Map<Property, String> prop;

	private IPAddress ipAddress;
	private Integer port;
	private String url;
	private String description;
	private BoolYN swInvoked;
	private BoolYN sfp;

	public DetectedCPE(DetectedCPESet set, CAid aid, MetaLightNE ne) {
		super(set, aid, ne);
	}

	@Override
	protected MetaLightCommand getUpdateCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.ED, CommandModifier.HSL, CommandModifier.CPE);
		cmd.setAidWithoutChangeModifier(getAidStr());
		return cmd;
	}

	@Override
	protected MetaLightCommand getRefreshCommand() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.HSL, CommandModifier.CPE);
		cmd.setAidWithoutChangeModifier(getAidStr());
		return cmd;
	}

	@Override
	public Map<Property, String> getProperties() {
		if (prop == null) {
			prop = new HashMap<Property, String>();
			prop.put(DetectedCPEProperty.IPADDR, "ipAddress");
			prop.put(DetectedCPEProperty.PORT, "port");
			prop.put(DetectedCPEProperty.URL, "url");
			prop.put(DetectedCPEProperty.DESCR, "description");
			prop.put(DetectedCPEProperty.SWINVOKED, "swInvoked");
			prop.put(DetectedCPEProperty.SFP, "sfp");
		}
		return prop;
	}

	public IPAddress getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(IPAddress ipAddress) {
		addSetCall("ipAddress", ipAddress);
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		addSetCall("port", port);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		addSetCall("url", url);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		addSetCall("description", description);
	}

	/**
	 * True when the CPE runs software that was invoked and not yet committed, so it can be
	 * cancelled.
	 */
	public boolean isSwInvoked() {
		return BoolYN.YES.equals(swInvoked);
	}

	public boolean isSfpSupported() {
		return BoolYN.YES.equals(sfp);
	}
}
