package com.belreNex.mlenum;

/**
 * The role of a node in the pair: the central office node or the remote terminal.
 */
public enum NodeConfig {
	CO, RT
}
