package com.belreNex.pcgui.detectedCpes.model;

import com.actelis.metalight.IAgentEntity;
import com.actelis.pcgui.ExcHandler;
import com.actelis.tl1.TL1ErrorException;
import com.actelis.util.IPAddress;
import com.belreNex.metalight.DetectedCPE;
import com.belreNex.pcgui.model.DialogModel;

/**
 * Model of the third-party CPE dialog. The values are those of the selected CPE; the setters
 * buffer the new ones and performEdit writes them with ED-HSL-CPE.
 */
public class DetectedCPE3RDConfigureDialogModel extends DialogModel {

	private DetectedCPE getCPE() {
		return (DetectedCPE) getEntity();
	}

	public IPAddress getDetectedCpe3RDIPAddr() {
		return getCPE().getIpAddress();
	}

	public void setDetectedCpe3RDIPAddr(IPAddress ipAddress) {
		getCPE().setIpAddress(ipAddress);
	}

	public Integer getDetectedCpe3RDPort() {
		return getCPE().getPort();
	}

	public void setDetectedCpe3RDPort(Integer port) {
		getCPE().setPort(port);
	}

	public String getDetectedCpe3RDURL() {
		return getCPE().getUrl();
	}

	public void setDetectedCpe3RDURL(String url) {
		getCPE().setUrl(url);
	}

	public String getDetectedCpe3RDDescription() {
		return getCPE().getDescription();
	}

	public void setDetectedCpe3RDDescription(String description) {
		getCPE().setDescription(description);
	}

	/**
	 * True when another CPE of the NE already has this IP address.
	 */
	public boolean isIpExist(String ip) {
		for (IAgentEntity entity : ne.getDetectedCPESet().getEntities()) {
			IPAddress other = ((DetectedCPE) entity).getIpAddress();
			if (!entity.getAid().equals(getCPE().getAid()) && other != null && other.toString().equals(ip)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean performEdit() {
		try {
			getCPE().updateAgent();
			return true;
		} catch (TL1ErrorException e) {
			new ExcHandler().exceptionParser(e);
			return false;
		}
	}
}
