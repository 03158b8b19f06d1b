package com.belreNex.mlenum;

/**
 * The type of an entity's AID item in a response line (the type of Property.ENTITY_VER).
 */
public class Aid {
}
