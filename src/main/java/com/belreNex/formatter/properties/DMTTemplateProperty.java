/*
 * Maps each DMT template field to a command and a response position, with every value typed as
 * String. TEMPLATE_ID takes the first field of command block 2 and of response block 0. Every
 * other field comes from keyword(), so it has one keyword name in both places.
 */
package com.belreNex.formatter.properties;

import com.actelis.formatter.TL1Position;
import com.belreNex.formatter.Property;

/**
 * TL1 positions of a DMT template: the template AID, then its name and profile AIDs as keywords
 * (block 6 of a command, block 1 of a response line).
 */
public class DMTTemplateProperty extends Property {

	public static final DMTTemplateProperty TEMPLATE_ID = new DMTTemplateProperty(new TL1Position(2, 0), new TL1Position(0, 0));
	public static final DMTTemplateProperty NAME = keyword("NAME");
	public static final DMTTemplateProperty RATEPROFILE = keyword("RATEPROFILE");
	public static final DMTTemplateProperty LNSPECPROFILE = keyword("LNSPECPROFILE");
	public static final DMTTemplateProperty UPBOPROFILE = keyword("UPBOPROFILE");
	public static final DMTTemplateProperty DPBOPROFILE = keyword("DPBOPROFILE");
	public static final DMTTemplateProperty RFIPROFILE = keyword("RFIPROFILE");
	public static final DMTTemplateProperty SNRMPROFILE = keyword("SNRMPROFILE");
	public static final DMTTemplateProperty INPDELAYPROFILE = keyword("INPDELAYPROFILE");
	public static final DMTTemplateProperty VNPROFILE = keyword("VNPROFILE");
	public static final DMTTemplateProperty INMPROFILE = keyword("INMPROFILE");

	/**
	 * One name serves both positions, so a command and a response spell the keyword alike;
	 * keyword("NAME") gives (6, "NAME") and (1, "NAME").
	 */
	private static DMTTemplateProperty keyword(String name) {
		return new DMTTemplateProperty(new TL1Position(6, name), new TL1Position(1, name));
	}

	/**
	 * Fixes the value type to String for every template field, the profile AIDs included.
	 */
	private DMTTemplateProperty(TL1Position commandPos, TL1Position responsePos) {
		super(commandPos, responsePos, String.class);
	}
}
