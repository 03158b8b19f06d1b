package com.belreNex.metalight;

import com.actelis.metalight.CAgentEntity;
import com.actelis.mlenum.CAid;
import com.actelis.tl1.TL1SerialInterface;
import com.actelis.utils.groupOperations.IMetaLightNE;

/**
 * Represents a generic agent entity.
 */
public abstract class AgentEntity extends CAgentEntity {
	/**
	 * List of TCP timeouts indices:<BR>
	 *      [0] = default timeout
	 */
	private static final int[] DEF_TCP_TIMEOUT={35000} ;
	/**
	 * List of CRAFT timeouts indices:<BR>
	 *      [0] = default timeout
	 */
	private static final int[] DEF_CRAFT_TIMEOUT={30000} ;
	/**
	 * List of timeouts as defined by the customer (TCP)
	 */
	private int[] tcpTimeout = null ;
	
	/**
	 * List of timeouts as defined by the customer (CRAFT)
	 */
	private int[] craftTimeout = null ;
	/**
	 * The aid of the current element.
	 */
	private CAid aid;

	/**
	 * A reference to the MetaLightNE object.
	 */
	protected MetaLightNE metaLightNe;

	/**
	 * This constructor should be used by embedded objects.
	 * 
	 * @param ne
	 *            The MetaLightNE held by this object.
	 */
	protected AgentEntity(IMetaLightNE ne) {
		// ne must be a MetaLightNE, or the cast throws ClassCastException.
		super(ne);
		this.metaLightNe = (MetaLightNE) ne;
	}

	/**
	 * This constructor should be used by root objects.
	 * 
	 * @param aid
	 *            The aid held by this object.
	 * @param ne 
	 *            The MetaLightNE held by this object
	 */
	protected AgentEntity(CAid aid, IMetaLightNE ne) {
		super(ne);
		this.metaLightNe = (MetaLightNE) ne;
		this.aid = aid;
	}

	/**
	 * Returns the metaLightNe object.
	 * 
	 * @return The metaLightNe object.
	 */
	public MetaLightNE getMetaLightNE() {
		return metaLightNe;
	}

	/**
	 * Returns the aid.
	 * 
	 * @return The aid.
	 */
	@Override
	public CAid getAid() {
		return aid;
	}

	/**
	 * A serial interface selects the craft timeouts, and anything else selects TCP. A custom
	 * array, when set, overrides the default. The array itself is returned, not a copy, so
	 * changing a default array changes it for every instance.
	 */
	public int [] getTimout() {
		if (getMetaLightNE().getInterface().getTL1NetworkInterface() instanceof TL1SerialInterface) {
            if (craftTimeout != null) {
                return craftTimeout;
            }
            return DEF_CRAFT_TIMEOUT;
        } else {
            if (tcpTimeout != null) {
                return tcpTimeout;
            }
            return DEF_TCP_TIMEOUT;
        }
	}
	/*
	 * Set the tcp timeout pointer
	 */
	public void setTcpTimeout(int [] newTcpTimeout) {
		// Only the reference is stored. Passing null restores the default.
		tcpTimeout = newTcpTimeout;
	}
	/*
	 * Set the craft timeout pointer
	 */
	public void setCraftTimeout(int [] newCraftTimeout) {
		craftTimeout = newCraftTimeout;
	}

	
	@Override
	public String getAidStr() {
		// No aid gives an empty string instead of null.
		if (aid == null) {
			return "";
		}
		return aid.toString();
	}

}
