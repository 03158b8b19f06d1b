package com.belreNex.mlenum;

/**
 * Primary state of an entity: in service or out of service.
 */
public enum PrimaryState {
	IS, OOS
}
