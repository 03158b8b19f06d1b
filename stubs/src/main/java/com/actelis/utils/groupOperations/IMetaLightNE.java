/* Replacement of the outside TL1 library: a managed NE. */
package com.actelis.utils.groupOperations;

import com.actelis.metalight.IHSL;
import com.actelis.metalight.ISystemParams;

public interface IMetaLightNE {
	IHSL getIHSL(int index);

	int getFirstIndexOfHSL();

	ISystemParams getISystemParams();
}
