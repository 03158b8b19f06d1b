/*
 * Backs the DSx1 port dialog by forwarding field edits from the view to a PortsGroup handler,
 * which writes them on performEdit, and by reading system-wide DSx1 settings from the network
 * element. initFromView, or initPeerModel for the peer side, must run before any setter,
 * setEnabled or performEdit, because those dereference handler. The line type (T1/E1, framed or
 * unframed) and the minimal PWE payload are derived either from the standard, framer, protocol and
 * retiming in the system parameters or from the stored DSx1 type, depending on which features the
 * element supports. It also reports which selected ports serve as CES clock references.
 */
package com.belreNex.pcgui.model.dialog;

import com.actelis.mlenum.BoolYN;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.NEConnectionStatus;
import com.actelis.version.SupportItem;
import com.belreNex.metalight.CESClock;
import com.belreNex.metalight.COHSL;
import com.belreNex.metalight.Clock;
import com.belreNex.metalight.DSx1Port;
import com.belreNex.metalight.PortsGroup;
import com.belreNex.mlenum.DSX1TYPE;
import com.belreNex.mlenum.DSx1TimingReference;
import com.belreNex.mlenum.PweProtocol;
import com.belreNex.mlenum.PweRetiming;
import com.belreNex.mlenum.SSMFramer;
import com.belreNex.mlenum.SSMQLevel;
import com.belreNex.mlenum.Site;
import com.belreNex.mlenum.Standard;
import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.model.DualDialogModel;
import com.belreNex.pcgui.view.ConfigView;

/**
 * Class Description: GUI model class for DSx1 dialog
 * Model of entities dialogs (e.g. Creation and Edit dialogs) must inherit from DualDialogModel. 
 * Methods should manage the logic and avoid calling components directly (like views), 
 * To ensure MVC separation. 
 * Any data manipulated by views should be also reflected in the model (instance variables).
 */
public class DSx1DialogModel extends  DualDialogModel {
	/*
	 * Minimal payload sizes, chosen by PWE protocol and retiming mode.
	 */
	private static final int MINIMAL_PAYLOAD_CESOETH_DIFF  = 26;
	/**
	 * Each constant is returned by getMinPayLoadSize for one protocol and retiming pair; any other
	 * case falls back to 21.
	 */
	private static final int MINIMAL_PAYLOAD_CESOETH_ADAPTIVE  = 38;
	private static final int MINIMAL_PAYLOAD_CESOPSN_SATOP_DIFF  = 2;
	private static final int MINIMAL_PAYLOAD_CESOPSN_SATOP_ADAPTIVE  = 14;


	/**
	 * Holds pending edits for every edited port; it stays null until initFromView or initPeerModel
	 * creates it.
	 */
	PortsGroup handler;
	

	
	public DSx1DialogModel() {
	}
	
	public DSx1Port getEntity() {
		// Single-port getters read only the first entity, even in multiple edit.
		return (DSx1Port) entities[0];
	}
	

    /**
     * Initaize all Handler and model objects - operation and belongings.
     */
	public void initFromView(ConfigView view) {
		super.initFromView(view);
        // Built on the ne that super.initFromView set up, and given the same entities array, so
        // each setter below applies to every selected port.
        handler = new PortsGroup(ne); 
		handler.setEntities(entities);
	}
	
	public void initPeerModel(DualDialogModel peermodel) {
		super.initPeerModel(peermodel);
		((DSx1DialogModel) peermodel).handler  = new PortsGroup(peermodel.getMetaLightNE());
		((DSx1DialogModel) peermodel).handler.setEntities(peermodel.getEntities());
	}
	
	/**
	 * Override to upholster the activation of operation forms.
	 */
	public void setEnabled(Boolean b) {
		// The handler is switched first so its fields follow the same enabled state as the model.
		handler.setEnabled(b);
		enabled =  b; 
	}
	
	/**
	 * Method should hold functionality for processing onApply action, 
	 * Splitting edit , even for multiple edit;
	 * Uploading params to interrupting/entity
	 * Setting specific attributes of entities (if required).
	 * 
	 * @return    boolean flag if edit passed successfully. 
	 */
	public boolean performEdit() {
		// Writes all collected setter values at once; true is returned whenever update() returns
		// normally.
		handler.update();
		return true;
	}
	
	public String getChannels() {
		if (getEntity() != null)
			return getEntity().getChannels();
		else
			return "";
	}
	
	public String getChannelsAsString() {
		if (getEntity() != null)
			return getEntity().getChannelsAsString();
		else
			return "";
	}
	
	public void setLboLong(Object lbo) {
		handler.setLBO(lbo);
	}
	
	public void setFTM(Object fs) {
		handler.setFMT(fs);
	}
	
	public void setLineCode(Object lc) {
		handler.setLineCode(lc);
	}

	public void setLineMode(Object lc) {
		handler.setLineMode(lc);
	}
	
	public void setLboShort(Object lc) {
		handler.setLboShort(lc);
	}
	
	public void setChannels(String lc) {
		handler.setChannels(lc);
	}
	
	public void setClokOnly(Object clocOnly) {
		handler.setClockOnly(clocOnly);
	}
	
	public BoolYN getClokOnly() {
		return getEntity().getClockOnly();
	}
	
	public void setSsmQl(SSMQLevel ssmql) {
		handler.setSsmQl(ssmql);
	}
	
	public CAid[] getSelectedClockSources() {
		// Slot 0 holds the primary reference and slot 1 any other reference type; both stay null
		// off the CO side. For example, if port 3 is PRI and port 5 is SEC, the result is {aid of
		// 3, aid of 5}; if two ports share a slot, the later one in entities wins.
		CAid[] refs = new CAid[2];
		if (!isCO())
			return refs;
		for (int i = 0 ; i < entities.length ;i++) {
			DSx1Port port = (DSx1Port) entities[i];
			DSx1TimingReference tr;
			if ((tr = usedByClock(port)) != null) {
				if (tr == DSx1TimingReference.PRI) // primary
					refs[0] = port.getAid();
				else
					refs[1] = port.getAid();
			}
		}
		return refs;
	}
	
	public Clock getClock() {
		return ne.getClock();
	}
	
	private DSx1TimingReference usedByClock(DSx1Port port) {
		// A missing or not logged-in element, or a missing CES clock, yields null, so a
		// disconnected element shows no clock sources.
		if (ne == null || ne.getConnectionStatus() != NEConnectionStatus.LOGGED_IN)
			return null;
		CESClock clock = ne.getCesClock();
		return clock != null ? clock.getReferenceType(port.getAid())  : null;
	}
	
	public boolean isUsedByClock() {
		if (ne == null || ne.getConnectionStatus() != NEConnectionStatus.LOGGED_IN)
			return false;
		CESClock clock = ne.getCesClock();
		// Same checks as usedByClock, but for the first entity only and as a boolean.
		return clock != null ? clock.getReferenceType(getEntity().getAid()) != null  : false;
	}
	
    public Object[] getInnerTitleParams() {
		// Multiple edit drops the port AID. The inner title passes the DSX1TYPE itself, while
		// getTitleParams passes its localized string in the single-port case.
		return isMultiple() ? new Object[] { ne.getTID() , getSystemDsx1Type()} :
			new Object[] { ne.getTID(), entities[0].getAid(), getSystemDsx1Type()};
     }

	public Object[]  getTitleParams() {
		return isMultiple() ?new Object[] { ne.getTID(), getSystemDsx1Type()} :
			new Object[] { ne.getTID(), entities[0].getAid(), GlobalResources.getLocalString(getSystemDsx1Type()) };
	}
	

     
    public DSX1TYPE getSystemDsx1Type() {
    	
    	
    	// With system standard support, the type comes from standard plus framer: ANSI+FRM gives
    	// T1F, ANSI+UNFRM gives T1UNF, ETSI+FRM gives E1F, ETSI+UNFRM gives E1UNF. Any other
    	// combination, such as a null framer, drops through to the stored type below.
    	if (isSupported(SupportItem.SYS_STANDARD)){
    		 if(Standard.ANSI.equals(getSystemSSMStandard()) && SSMFramer.FRM.equals(getSystemDsx1Framer()))
            		return DSX1TYPE.T1F;
            	else if (Standard.ANSI.equals(getSystemSSMStandard()) && SSMFramer.UNFRM.equals(getSystemDsx1Framer()))
            		return DSX1TYPE.T1UNF;
            	else if (Standard.ETSI.equals(getSystemSSMStandard()) && SSMFramer.FRM.equals(getSystemDsx1Framer()))
            		return DSX1TYPE.E1F;
            	else if (Standard.ETSI.equals(getSystemSSMStandard()) && SSMFramer.UNFRM.equals(getSystemDsx1Framer()))
            		return DSX1TYPE.E1UNF;
            		
            
    	}
    return ne.getSystemParams().getDsx1Type();
    }
    
    public SSMFramer getSystemDsx1Framer() {
        return (SSMFramer)ne.getSystemParams().getDsx1Framer();
    }
    
     public Standard getSystemSSMStandard() {
        return (Standard)ne.getSystemParams().getStandard();
    }

     public PweProtocol getSystemPweProtocol() {
         return (PweProtocol)ne.getSystemParams().getPweProtocol();
     }
     
     public PweRetiming getSystemPweRetiming() {
         return (PweRetiming)ne.getSystemParams().getPweRetiming();
     }
     
     public int getCesLoadByFrames(){
    	 // -1 means the system parameters hold no value.
    	 if (ne.getSystemParams().getCesLoadByFrames() != null)
    		 return ne.getSystemParams().getCesLoadByFrames();
    	 else
    		 return -1;
     }
     
     public Integer getPweCid(){
    	 if (getEntity() !=null)
    		 return getEntity().getPweCid();
    	 else
    		 return null;
     }
     public void setPweCid(String pweCid){
    	 handler.setPweCid(pweCid);
     }
   
     public boolean isPWECidInUse(String ecid) {
 		// CES and DSx1 indices are 1-based, and every port is scanned, including the one being
 		// edited. A null or empty ecid never matches. The match is done on strings, so "007" does
 		// not match a stored CID of 7.
 		for(int i=0; i< ne.getCESPortCount(); i++) {
 			for(int j=0; j< ne.getDSx1PortCount(); j++) {
 				if(ne.getIDSx1Port(i+1, j+1).getPweCid() != null && 
 					ecid!=null  && !"".equals(ecid)  && ecid.equals(ne.getIDSx1Port(i+1, j+1).getPweCid().toString()) ) {
 					return true;
 				}
 			} 			
 		}
 		return false;
 	}
 
     
    public boolean isTypeT1() {
    // With PWE, T1 means only the ANSI standard, whatever the framer. Without PWE, either T1 type
    // counts.
    if (ne.isSupported(SupportItem.PWE))
    	return Standard.ANSI.equals(getSystemSSMStandard());
    else
    	return DSX1TYPE.T1F.equals(getSystemDsx1Type()) || DSX1TYPE.T1UNF.equals(getSystemDsx1Type());
    }
    
    public boolean isTypeE1() {
    if (ne.isSupported(SupportItem.PWE))
    	return Standard.ETSI.equals(getSystemSSMStandard());
    else
    	return DSX1TYPE.E1F.equals(getSystemDsx1Type()) || DSX1TYPE.E1UNF.equals(getSystemDsx1Type());
    }
    
    public boolean isTypeT1F() {
    	// Without PWE this relies on the stored type. With PWE, framed T1 needs both the FRM
    	// framer and the ANSI standard.
    	if (!isSupported(SupportItem.PWE))
    		return DSX1TYPE.T1F.equals(getSystemDsx1Type());
    	else
    		return SSMFramer.FRM.equals(getSystemDsx1Framer()) && Standard.ANSI.equals(getSystemSSMStandard()) ;
    }
    
    public boolean isTypeE1F() {
    	if (!isSupported(SupportItem.PWE))
    		return DSX1TYPE.E1F.equals(getSystemDsx1Type());
    	else
    		return SSMFramer.FRM.equals(getSystemDsx1Framer()) && Standard.ETSI.equals(getSystemSSMStandard()) ;
    }
    
    public boolean isTypeFramed() {
    	// With PWE, only the framer decides, so framed E1 and framed T1 both count.
    	if (!isSupported(SupportItem.PWE))
    		return DSX1TYPE.E1F.equals(getSystemDsx1Type()) || DSX1TYPE.T1F.equals(getSystemDsx1Type());
    	else
    		return SSMFramer.FRM.equals(getSystemDsx1Framer());
    }
    
    public boolean isSiteCo(){
    	
    	// The range runs from the first HSL index up to and including getHSLCount; true as soon as
    	// any HSL reports site STU_C.
    	for (int i = ne.getFirstIndexOfHSL() ; i <= ne.getHSLCount() ; i++ ){
        	if (ne.getHSL(i).getSite() != null &&  ne.getHSL(i).getSite().equals(Site.STU_C)){
        		return true;
        	}
        }
    	return false;
    }
    
    public int getMinPayLoadSize(){
    	// Only PWE elements get a protocol-specific value. For example, CESOPSN or SATOP with
    	// ADAPTIVE gives 14, and CESOETH with DIFF_ENH gives 26.
    	if (isSupported(SupportItem.PWE)){
    		if(PweProtocol.CESOETH.equals(getSystemPweProtocol()) && PweRetiming.DIFF_ENH.equals(getSystemPweRetiming()))
    			return MINIMAL_PAYLOAD_CESOETH_DIFF;
    		
    		else if(PweProtocol.CESOETH.equals(getSystemPweProtocol()) && PweRetiming.ADAPTIVE.equals(getSystemPweRetiming()))
    			return MINIMAL_PAYLOAD_CESOETH_ADAPTIVE;
    		
    		else if((PweProtocol.CESOPSN.equals(getSystemPweProtocol()) || PweProtocol.SATOP.equals(getSystemPweProtocol())) && getSystemPweRetiming().equals(PweRetiming.DIFF_ENH))
    			return MINIMAL_PAYLOAD_CESOPSN_SATOP_DIFF;
    		
    		else if((PweProtocol.CESOPSN.equals(getSystemPweProtocol()) || PweProtocol.SATOP.equals(getSystemPweProtocol())) && getSystemPweRetiming().equals(PweRetiming.ADAPTIVE))
    			return MINIMAL_PAYLOAD_CESOPSN_SATOP_ADAPTIVE;
    	}
    		
    	// Used without PWE support, or when protocol and retiming match none of the four pairs.
    	return 21;
    }
    
}
