/*
 * Drives the VLAN delete dialog. Initialisation records the VLAN id, taken either from the first
 * row selected in VLANView or from the connectivity object of the version element's top frame, and
 * notes whether the peer element also has that VLAN. performEdit runs one of three TL1 deletions
 * (all VLANs, the vid to endVid range, or a single VLAN) and shows device refusals as error
 * dialogs instead of passing them up. deleteAll, isRange and endVid are set by the view before
 * performEdit. Helper queries report whether a VLAN is tied to L2CP MAC tunnels, an IGMP list, a
 * mirror destination port or a CFM maintenance association.
 */
package com.belreNex.pcgui.model.dialog;

import com.actelis.commontoversion.IVersionNetworkElement;
import com.actelis.formatter.TL1ParseException;
import com.actelis.metalight.IAgentEntity;
import com.actelis.metalight.ICFMDomainsSet;
import com.actelis.metalight.ICFMMA;
import com.actelis.metalight.IEthernetPort;
import com.actelis.metalight.IVLAN;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.ErrorCode;
import com.actelis.tl1.TL1ErrorException;
import com.belreNex.metalight.L2CPMAC;
import com.belreNex.metalight.L2CPPort;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.metalight.VLAN;
import com.belreNex.metalight.logic.EthernetPortStatus;
import com.belreNex.mlenum.NodeConfig;
import com.belreNex.pcgui.MessageDialog;
import com.belreNex.pcgui.model.DialogModel;
import com.belreNex.pcgui.view.ConfigView;
import com.belreNex.pcgui.view.config.VLANView;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Model for the delete VLAN dialog.
 */

public class DeleteVLANDialogModel extends DialogModel  {
	
	private Integer vid;
	private Integer endVid;
	/**
	 * Set only when the peer is editable; otherwise it stays false.
	 */
	private boolean peer_exists=false;
	private boolean deleteFromPeer=false;
	private boolean deleteAll=false;
	private boolean isRange;
	/**
	 * Both init methods set this to true, so canBeSkipped then depends only on deleteAll.
	 */
	private boolean isP2MP;
	
	public void initFromView(ConfigView view) {
		super.initFromView( view);
		// With no selection the method returns early, leaving vid null.
		if (((VLANView)view).getSelctedEntities()==null) return;
		// Only the first selected VLAN's id is kept; the other selections are ignored.
		vid = ((VLAN)((VLANView)view).getSelctedEntities()[0]).getVID();
		if (isPeerEditable())
		    peer_exists = ne.getPair().getPeer(ne).getIVLANSet().getVLAN(vid) != null;
		isP2MP = true;
	}

	public void initFromDialog(IVersionNetworkElement ver){
		if (ver == null)
			return;
		// The element attached to the pair model replaces the one set from the view, so peer
		// lookups below use that element.
		this.ne= (MetaLightNE)ver.getPairModel().getAttached();
		VLAN vlan = ((VLAN)ver.getCommmonNetworkElement().getTopFrame().getConnectivityObject());
		this.vid = vlan.getVID();
		if (isPeerEditable())
		    peer_exists = ne.getPair().getPeer(ne).getIVLANSet().getVLAN(vid) != null;
		isP2MP = true;
	}
	
	public boolean performEdit() {
		// Order of precedence: deleteAll wins over isRange, which wins over single deletion.
		if (deleteAll)
			try{
	    	   ne.getVLANSet().deleteAll();
	    	}catch(TL1ErrorException e){
	    		// Only an SNVS error whose trimmed text equals the L2CP message, ignoring case,
	    		// gets the localized explanation; any other error shows the device's description.
	    		if(e.getTL1Error().getErrorCode().equals(ErrorCode.SNVS) && e.getTL1Error().getErrorDescription().trim().equalsIgnoreCase("L2CP VLAN cannot be deleted"))
	    			MessageDialog.showErrorDialog(com.belreNex.pcgui.GlobalResources.getLocalString("DeleteVLANDialogContent.ErrMsg.DeleteAllVlans"), true);
	    		else
	    			MessageDialog.showErrorDialog(e.getTL1Error().getDescription());
	    	}
		
		else if (isRange)
			try{
		    	// Range deletion reports failure as a parse exception whose raw TL1 text is
		    	// searched directly. After any refusal the VLAN set is refreshed so the model
		    	// matches the device after a partial range delete.
		    	ne.getVLANSet().deleteVlans(vid,endVid);
			 }catch(TL1ParseException e) {
				 String error = e.getTL1Data();
				 if (error.indexOf("SNVS")!=-1 && error.indexOf("Vlan is used for Mac L2CP tunnel") !=-1 ) {
					// the failing VLAN name follows a one-character prefix and ends at the first colon
					String vlanId = error.substring(1, error.indexOf(":"));
					MessageDialog.showErrorDialog(java.text.MessageFormat.format(com.belreNex.pcgui.GlobalResources.getLocalString("DeleteVLANDialogContent.ErrMsg.Range.VlanUsedForL2CP"), vlanId), true);
				 } else
					MessageDialog.showErrorDialog(error);
				 ne.getVLANSet().refresh();
			 }
		else{
			try{
				// A single deletion reports failure as TL1ErrorException, unlike the range path.
				ne.getVLANSet().deleteVLAN(vid);
			}catch(TL1ErrorException e){
				//check if error is from rt (trunk port without mac) or we need to refresh all nets 
				if(e.getTL1Error().getErrorCode().equals(ErrorCode.SNVS) && 
				   e.getTL1Error().getErrorDescription().trim().equalsIgnoreCase("Vlan is used for Mac L2CP tunnel")){
					String message = com.belreNex.pcgui.GlobalResources.getLocalString("DeleteVLANDialogContent.ErrMsg.VlanUsedForL2CPWitoutMac");
					MessageDialog.showErrorDialog(message);
				}else{
					MessageDialog.showErrorDialog(e.getTL1Error().getDescription());
				}
			}
		}
		return true;
	}
	
	
	public Integer getVid() {
		return vid;
	}

	public void setVID(Integer vid) {
		this.vid = vid;
	}
	public void setEndVID(Integer endVid) {
		this.endVid = endVid;
	}
	
	public boolean canBeSkipped() {
		// The peer-based rule applies only when isP2MP is false, in which case the step can be
		// skipped when the peer is not editable or lacks the VLAN.
		if (isP2MP)
			return deleteAll;
		else return !isPeerEditable()||!peer_exists;
	}
	
    public void setDeleteFromPeer(boolean deleteFromPeer) {
		this.deleteFromPeer = deleteFromPeer;
	}
	public void setDeleteAll(boolean deleteAll) {
		this.deleteAll = deleteAll;
	}
	
	public NodeConfig getPeerNodeConfig() {
		// Gives the opposite role: a CO element's peer is RT, and an RT element's peer is CO.
		return isCO()? NodeConfig.RT :  NodeConfig.CO;
	}
	public String getPeerTID() {
		return isPeerEditable() ? ne.getPair().getPeer(ne).getTID() :  "";
	}
	
    public Object[] getTitleParams() {
    	return new Object[] {vid, ne.getSystemParams().getNodeConfig(), ne.getTID() };
    }
    
    public int  getMaxVLAN() {
		return ne.getVLANSet().getMaxVLAN();
    }
    public int getMaxRange(){
    	return ne.getVLANSet().getMaxRange();
    }
    
    public void setIsRange(boolean isRange){
    	this.isRange = isRange;
    	// The VLAN set is switched into range mode as well as the local flag.
    	ne.getVLANSet().setAddingInRange(isRange);
    }
    
    
    /**
     * checks for MAC(L2CP) vlan id
     * @param int vlanID
     * @return L2CPMAC
     */
    public L2CPMAC isVlanUsedForL2CP(int vlanID){
    	try{
    		// Returns the first MAC entry with a registered port whose VId equals vlanID; for
    		// example, vlanID 100 matches a port VId of Integer 100. Any exception is printed and
    		// null returned.
    		HashSet macAddreses = ne.getL2CP().getAllMACAdresses();
			L2CPMAC lc2CP = null;
			L2CPPort[] ports = null;
			Iterator iter = macAddreses.iterator();
			while(iter.hasNext()){
				lc2CP = (L2CPMAC)iter.next();
				ports = lc2CP.getPorts(); // we need all registered L2CP ports!
				if(ports == null)
					continue;
				else{
					for(int i=0; i< ports.length; i++){
						if(ports[i].getVId()!=null && ports[i].getVId().equals(vlanID)){
							return lc2CP;	
						}
					}
				}
			}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return null;
    }
 
    public boolean isVlanUsedForIGMP(IVLAN[] allVlans, int vlanIdIGMP){
    	
    	// Null entries and entries without a VID are skipped; the first matching VID returns true.
    	for(int i=0; i < allVlans.length; i++){
    		if(allVlans[i] != null && allVlans[i].getVID()!= null)
    			if(allVlans[i].getVID().intValue() == vlanIdIGMP)
    				return true;
    	}
    	
    	
    	return false;
    }
    
    public void initAllL2CPPorts(){
    	try{
    	// Refreshes the port list of every L2CP MAC entry; an exception is printed and stops the
    	// remaining refreshes.
    	HashSet macAddreses = ne.getL2CP().getAllMACAdresses();
		Iterator iter = macAddreses.iterator();
		while(iter.hasNext()){
			((L2CPMAC)iter.next()).refreshAllPorts();
		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public CAid isAssignedAsDstMirrorPort(Integer vid){
    	//check if vlan match to mirror DST port
    	
    	IVLAN vlanDel = ne.getVLANSet().getVLAN(vid);
    	
    	// Returns the AID of the first port in the VLAN whose mirror status is MIRRORDST; null
    	// when the VLAN is unknown, has no ports, or no port is a mirror destination.
    	if(vlanDel != null && vlanDel.getAllPorts() != null){
    		  CAid[] ethAIds = vlanDel.getAllPorts();
    		  
    		  for(int i=0; i< ethAIds.length; i++){
    			   CAid ethAid = ethAIds[i];
    			  if( getMetaLightNE().getIEthernetPort(ethAid)!=null)
    			  {
    			  IEthernetPort port = getMetaLightNE().getIEthernetPort(ethAid);
    			    
    			  if(EthernetPortStatus.getEthernetPortMirrorStatus(port.getAid(), getMetaLightNE()) == EthernetPortStatus.MIRRORDST)
    				  return ethAid; 
    			  }
    		  }
    		  
    	  }
    	return null;
    }
    
    public IVLAN getVlan(){
    	return ne.getVLANSet().getVLAN(vid);
    }
    
    
    public boolean isMAContainsVLAN(Integer VID)
	{
		ICFMDomainsSet cfmDomainSet = getMetaLightNE().getICFMDomainSet();
		// False when there is no CFM domain set or no MA list. Otherwise true as soon as any MA's
		// VLAN list holds VID, compared by int value, while MAs with empty lists are skipped.
		if(cfmDomainSet == null)
			return false;

		IAgentEntity[] allMAs = getMetaLightNE().getCfmMASet().getEntities();
		if(allMAs == null)
			return false;
		
		for (int i = 0; i < allMAs.length ; i++) {
			ICFMMA ma= (ICFMMA)allMAs[i];
			Integer[] allVIds = ma.getCFMMaVlansListArray();
			if(allVIds ==null || allVIds.length<=0)
				continue;
			
			for(int z=0; z< allVIds.length; z++)
				if(allVIds[z].intValue() == VID.intValue())
					return true;

		}

		return false;
	}


}
