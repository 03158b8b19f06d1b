package com.belreNex.pcgui.detectedSDU.logic;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Response;
import com.actelis.tl1.NoOutputFromTL1Exception;
import com.actelis.tl1.TL1ErrorException;
import com.actelis.tl1.TimeoutException;
import com.belreNex.pcgui.detectedSDU.metalight.DetectedSDU;

/**
 * Sends a set of commands to a detected SDU through a RemoteConnectionLogic, and decides what
 * each answer or failure means.
 */
public abstract class AbstractRemoteConnectionManager {

	protected MetaLightCommand[] commandsSet;
	protected DetectedSDU detectedSDU;
	protected RemoteConnectionLogic remoteConnectionLogic;

	public AbstractRemoteConnectionManager(DetectedSDU newDetectedSDU) {
		detectedSDU = newDetectedSDU;
		remoteConnectionLogic = new RemoteConnectionLogic(this);
	}

	protected abstract void timeOutException(TimeoutException timeoutException);

	protected abstract void tl1ErrorException(TL1ErrorException tl1ErrorException);

	protected abstract void noOutputFromTL1Exception(NoOutputFromTL1Exception noOutputFromTL1Exception);

	protected abstract void illegalStateException(IllegalStateException illegalStateException);

	/**
	 * Called with the responses of all the commands, in command order.
	 */
	abstract void receivedResponses(TL1Response[] tl1Responses);

	/**
	 * True when these responses are already known, so they are not handed on again.
	 */
	abstract boolean receivedResponsesExist(TL1Response[] tl1Responses);

	public abstract void perfromCommands();
}
