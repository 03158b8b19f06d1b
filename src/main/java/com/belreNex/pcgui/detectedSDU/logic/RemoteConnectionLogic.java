package com.belreNex.pcgui.detectedSDU.logic;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Response;
import com.actelis.tl1.NoOutputFromTL1Exception;
import com.actelis.tl1.TL1ErrorException;
import com.actelis.tl1.TimeoutException;

import javax.swing.Timer;

/**
 * Runs a manager's commands on the SDU's TL1 connection, on a thread of its own, and hands the
 * responses or the failure back to the manager. The retrieval timer runs the commands again after
 * a delay (setting detectedSDU.retryDelay, milliseconds, default 5000).
 */
public class RemoteConnectionLogic {

	private final AbstractRemoteConnectionManager manager;
	private final Timer rtrvCommTimer;
	private MetaLightCommand[] metaLightCommands;

	RemoteConnectionLogic(AbstractRemoteConnectionManager manager) {
		this.manager = manager;
		rtrvCommTimer = new Timer(Integer.getInteger("detectedSDU.retryDelay", 5000), e -> executeCommands());
		rtrvCommTimer.setRepeats(false);
	}

	public void setMetaLightCommands(MetaLightCommand[] commands) {
		metaLightCommands = commands;
	}

	public void executeCommands() {
		Thread thread = new Thread(this::sendCommands, "SDU " + manager.detectedSDU.getDetectedSDUIp());
		thread.setDaemon(true);
		thread.start();
	}

	private void sendCommands() {
		try {
			TL1Response[] responses = new TL1Response[metaLightCommands.length];
			for (int i = 0; i < metaLightCommands.length; i++) {
				responses[i] = manager.detectedSDU.getInterface().executeCommand(metaLightCommands[i].createTL1Command());
			}
			if (!manager.receivedResponsesExist(responses)) {
				manager.receivedResponses(responses);
			}
		} catch (TimeoutException e) {
			manager.timeOutException(e);
		} catch (TL1ErrorException e) {
			manager.tl1ErrorException(e);
		} catch (NoOutputFromTL1Exception e) {
			manager.noOutputFromTL1Exception(e);
		} catch (IllegalStateException e) {
			manager.illegalStateException(e);
		}
	}

	/**
	 * Runs the commands again once the delay has passed; a new call restarts the delay.
	 */
	public void startRtrvCommTimer() {
		rtrvCommTimer.restart();
	}

	public void stopRtrvCommTimer() {
		rtrvCommTimer.stop();
	}
}
