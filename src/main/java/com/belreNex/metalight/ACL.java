/*
 * Keeps a local copy of the NE's access-control list: a global enabled flag plus a map of
 * permitted hosts keyed by IP address. A refresh retrieves both over TL1 (host lines first, then
 * the ACL fields), rebuilding the host map and applying the fields to this object. Host edits and
 * deletions go through ACLHost.updateAgent or delete, and the map is then adjusted according to
 * the host's enabled state. Every change sets entityChanged and calls manageEvents, and this
 * object listens to its hosts so that a host which becomes disabled is dropped. The constructor
 * registers with the autonomous dispatcher and destroy unregisters it.
 */
package com.belreNex.metalight;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Autonomous;
import com.actelis.formatter.TL1Response;
import com.actelis.metalight.IACL;
import com.actelis.metalight.IACLHost;
import com.actelis.metalight.event.AgentChangeEvent;
import com.actelis.metalight.event.AgentChangeListener;
import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.tl1.AutonomousClient;
import com.belreNex.formatter.Property;
import com.belreNex.formatter.properties100e.ACLProperty;
import com.belreNex.mlenum.Protocol;
import com.belreNex.util.InternalSoftwareException;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * An implementation of {@link AgentEntity} which manages the ACL entity of the MetaLight NE.
 *
 */
public class ACL extends ConfigurableAgentEntity implements AgentChangeListener,  AutonomousClient, IACL  {
	/**
	 * Each host held here has this ACL registered as its change listener; addACLHost adds that
	 * registration and removeACLHost removes it.
	 */
	private Map<String, ACLHost> ipToACLHost = new HashMap<String, ACLHost>();
	/**
	 * Static and built on the first getProperties call, so all ACL instances share it; maps each
	 * property to the name of the field it fills.
	 */
	private static Map<Property, String> prop;
	public static final int HOSTS_MAX_NUM = 20;
	
	/**
	 * Null until a refresh applies a retrieved value; isEnabled reads null as false.
	 */
	private BoolYN enabled;
	
	private void initPropertiesMap() {
		prop = new HashMap<Property, String>();
		try {
			associatePropertyToField(prop, ACLProperty.ENABLED, "enabled");
		}
		catch (NoSuchFieldException exc) {
			throw new InternalSoftwareException("One of the ACL fields not found");
		}
	}
	
	static void associatePropertyToField(Map<Property, String> map, Property prop, String fieldName) throws NoSuchFieldException {
		map.put(prop, fieldName);
	}
	
	@Override
	public void notifyNewAutonomous(TL1Autonomous msg) {
	}
	
	/**
	 * Every autonomous message is accepted, and notifyNewAutonomous ignores them all.
	 */
	@Override
	public boolean accept(TL1Autonomous msg) {
		return true;
	}
	
	@Override
	protected MetaLightCommand getUpdateCommand()
	{
	  return new MetaLightCommand(CommandVerb.ED, CommandModifier.ACL);
	}

	
	/**
	 * Returns if the ACL Mechanism is enabled status of this ACL.
	 * @return if the ACL Mechanism is enabled status of this ACL.
	 */
	@Override
	public boolean isEnabled() {
		return enabled!=null?enabled.booleanValue():false;
	}
	
	
	/**
	 * Sets the enabled status of the ACL Mechanism.
	 * @param isEnabled the new enabled status of the ACL Mechanism
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		// Records the change with addSetCall under the field name "enabled" instead of assigning
		// the field here.
		addSetCall("enabled", BoolYN.valueOf(isEnabled));
	}

	/**
	 * Constructs a new {@link ACL} for the specified {@link MetaLightNE}.
	 * @param ne The MetaLight NE
	 */
	public ACL(MetaLightNE ne) {
		super(null, ne);
		// Registers for autonomous messages; destroy removes this registration.
		getMetaLightNE().getInterface().getAutonomousDispatcher().addClient(this);
	}

	void handleDBCHG(TL1Autonomous msg) {
		refresh();
	}
	
	@Override
	protected MetaLightCommand getRefreshCommand() {
		return new MetaLightCommand(CommandVerb.RTRV, CommandModifier.ACL);
	}

	@Override
	public void refresh() {
		// On the Swing event thread the whole refresh is handed to the TL1 worker and this call
		// returns at once, so the blocking TL1 commands never run on the UI thread.
		if (SwingUtilities.isEventDispatchThread()) {
			getMetaLightNE().getPair().getNetworkElement().getTL1Worker().invokeLater(
					new Runnable() {
						@Override
						public void run() {
							ACL.this.refresh();
						}
					});
			return;
		}
		refreshHosts();
		refreshFields();
	}
		
	
	public void refreshHosts() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.ACL, CommandModifier.HOST);
		// If the session may not run the command, the map is left as it was and no event fires.
		if (!getMetaLightNE().getSession().isCommandPermitted(cmd.createTL1Command().toString())) {
			return;
		}
		TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
		// The map is rebuilt from the response lines, last to first; hosts are added with
		// dispatchEvent false, so a single event fires after the loop instead of one per line.
		ipToACLHost.clear();
		for (int i = resp.getLines().length; i-- > 0;) {
			String hostIp = (String)resp.getLines()[i].getPropertyValue(ACLProperty.HOST_IPADDR);
			ACLHost host = new ACLHost(getMetaLightNE(), hostIp);
			resp.getLines()[i].applyProperties(host, host.getProperties());
			host.updateEnabledState(true);
			addACLHost(hostIp, host, false);
		}
		super.entityChanged = true;
		super.manageEvents();
	}
	
	public void refreshFields() {
		MetaLightCommand cmd = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.ACL);
		if (!getMetaLightNE().getSession().isCommandPermitted(cmd.createTL1Command().toString())) {
			return;
		}
		TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());
		// Only the first response line is applied; entityChanged is set only when applyProperties
		// reports a change, but manageEvents runs either way.
		if (resp.getLines()[0].applyProperties(this, getProperties())) {
			entityChanged = true;
		}
		super.manageEvents();
	}

	@Override
	public IACLHost getACLHost(String ip) {
		return ipToACLHost.get(ip);
	}
	
	@Override
	public IACLHost[] getACLHosts() {
		IACLHost [] ret = new IACLHost[ipToACLHost.size()];
		ipToACLHost.values().toArray(ret);
		return ret;
	}
	
	@Override
	public AgentEntity[] getACLHostsAsAgent() {
		ACLHost [] ret = new ACLHost[ipToACLHost.size()];
		ipToACLHost.values().toArray(ret);
		return ret;
	}
	
	@Override
	public void updateACLHost(String ip, boolean http, boolean ssh, boolean telnet,boolean snmp) {
		// Joins the toString of each selected protocol with "&" in the fixed order HTTP, SSH,
		// TELNET, SNMP; with http and snmp selected the result is the HTTP string, "&", then the
		// SNMP string, and with none selected it is empty.
		String proto = "";
		if (http) {proto=Protocol.HTTP.toString();}
		if (ssh){
			if(proto.equals("")){ proto+=Protocol.SSH.toString();}
	        else{proto+="&"+Protocol.SSH.toString();}
		}
		if (telnet){
			if(proto.equals("")){ proto+=Protocol.TELNET.toString();}
	        else{proto+="&"+Protocol.TELNET.toString();}
		}
		if (snmp){
			if(proto.equals("")){ proto+=Protocol.SNMP.toString();}
	        else{proto+="&"+Protocol.SNMP.toString();}
		}
		updateACLHost(ip,proto);
	}
	
	
	private void updateACLHost(String ip, String protos) {		
		// An unknown IP gets a new host. The finally runs even if updateAgent throws, so a host
		// that is enabled by then is still added; addACLHost ignores IPs already mapped.
		ACLHost host = ipToACLHost.get(ip);
		if (host == null) {
			host = new ACLHost(getMetaLightNE(), ip);
		}
		host.setIp(ip);
		host.setAllowedProtocols(protos);
		try {
			host.updateAgent();
		}finally {
			if (host.isEnabled()) {
				addACLHost(ip, host);
			}
		}
	}	
	
	/**
	 * Same joining as the four-flag overload but with getTl1value strings and TELNET_CLI placed
	 * between TELNET and SNMP; a null telnetCli counts as not selected.
	 */
	public void updateACLHost(String ip,String subnetMask, boolean http, boolean ssh, boolean telnet,Boolean telnetCli,boolean snmp) {
		
		String proto = "";
		if (http) {proto=Protocol.HTTP.getTl1value();}
		
		if (ssh){
			if(proto.equals("")){ proto+=Protocol.SSH.getTl1value();}
	        else{proto+="&"+Protocol.SSH.getTl1value();}
		}
		if (telnet){
			if(proto.equals("")){ proto+=Protocol.TELNET.getTl1value();}
	        else{proto+="&"+Protocol.TELNET.getTl1value();}
		}
	
		
		if (telnetCli!= null && telnetCli){
			if(proto.equals("")){ proto+=Protocol.TELNET_CLI.getTl1value();}
	        else{proto+="&"+Protocol.TELNET_CLI.getTl1value();}
		}
		if (snmp){
			if(proto.equals("")){ proto+=Protocol.SNMP.getTl1value();}
	        else{proto+="&"+Protocol.SNMP.getTl1value();}
		}
		updateACLHost(ip, subnetMask,proto);
	}	
			
	
	private void updateACLHost(String ip,String subnetMask, String protos) {	
		ACLHost host = ipToACLHost.get(ip);
		if (host == null) {
			host = new ACLHost(getMetaLightNE(), ip);
		}
		host.setIp(ip);
		host.setSubnetmask(subnetMask);
		host.setAllowedProtocols(protos);
		try {
			host.updateAgent();
		}finally {
			if (host.isEnabled()) {
				addACLHost(ip, host);
				// After the add, the full host list is reloaded from the NE, which replaces the
				// map contents.
				refreshHosts();
			}
		}
	}	
	
	public void deleteACLHost(String ip) {
		// An unknown IP does nothing. The host is removed only if delete left it disabled, checked
		// even when delete throws.
		ACLHost host = ipToACLHost.get(ip);
		if (host != null) {
			try {
				host.delete();
			} finally {
				if (!host.isEnabled()) {
					removeACLHost(ip);
				}
			}
		}
	}
	
	private void addACLHost(String ip, ACLHost host) {addACLHost(ip, host, true);}

	private void addACLHost(String ip, ACLHost host, boolean dispatchEvent) {
		// For an IP already present the existing entry is kept, the new host gets no listener and
		// no event fires.
		if (ipToACLHost.get(ip) == null) {
			host.addAgentChangeListener(this);
			ipToACLHost.put(ip, host);
			if (dispatchEvent) {
				super.entityChanged = true;
				super.manageEvents();
			}
		}
	}
	
	private void removeACLHost(String ip) {removeACLHost(ip, true);}

	private void removeACLHost(String ip, boolean dispatchEvent) {
		ACLHost host = null;
		if ((host = ipToACLHost.get(ip)) != null) {
			host.removeAgentChangeListener(this);
			ipToACLHost.remove(ip);
			if (dispatchEvent) {
				super.entityChanged = true;
				super.manageEvents();
			}
		}
	}
	
	
	@Override
	public void agentChanged(AgentChangeEvent e) {
		// A host reporting itself disabled is dropped from the map, which fires an event; any
		// other host change is passed on as a change of this ACL.
		if (e.getEntity() instanceof ACLHost) {
			if (!((ACLHost)e.getEntity()).isEnabled()) {
				removeACLHost(((ACLHost)e.getEntity()).getIP());
			}
			else {
				super.entityChanged=true;
				super.manageEvents();
			}
		}
	}

	@Override
	public void destroy() {
		// Each link is checked for null so destroy still reaches super.destroy when the NE or its
		// interface is not set up.
		if ((getMetaLightNE() != null) && (getMetaLightNE().getInterface() != null)){
			if (getMetaLightNE().getInterface().getAutonomousDispatcher() != null){
		      getMetaLightNE().getInterface().getAutonomousDispatcher().deleteClient(this);
			}
		}
		super.destroy();
	}
	
	@Override
	public Map<Property, String> getProperties() {
		// The shared map is built on the first call.
		if (prop == null) {
			initPropertiesMap();
		}
		return prop;
	}

	
}
