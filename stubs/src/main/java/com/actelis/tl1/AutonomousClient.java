/* Replacement of the outside TL1 library: a receiver of autonomous messages. */
package com.actelis.tl1;

import com.actelis.formatter.TL1Autonomous;

public interface AutonomousClient {
	void notifyNewAutonomous(TL1Autonomous msg);

	boolean accept(TL1Autonomous msg);
}
