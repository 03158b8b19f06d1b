/*
 * Sends one RTRV-VLAN-MGMT command to a detected SDU through the inherited remote connection
 * logic, and passes the replies to the SDU's rtrvVLANReceived. perfromCommands installs the
 * command set and then runs it. When the command fails, a timeout restarts the retrieve timer. A
 * TL1 error restarts the timer unless its code is STNA or SNVS; in that case the timer stops and
 * the SDU gets the error. A no-output or illegal-state failure only stops the timer.
 */
package com.belreNex.pcgui.detectedSDU.logic;

import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Response;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.mlenum.ErrorCode;
import com.actelis.tl1.NoOutputFromTL1Exception;
import com.actelis.tl1.TL1ErrorException;
import com.actelis.tl1.TimeoutException;
import com.belreNex.pcgui.detectedSDU.metalight.DetectedSDU;
import com.belreNex.util.DebugUtil;

public class RemoteConnectionVLAN extends AbstractRemoteConnectionManager {

  public RemoteConnectionVLAN(DetectedSDU newDetectedSDU) {
    super(newDetectedSDU);
    // The set always holds exactly this one command, built once here and reused on each
    // perfromCommands call.
    commandsSet = new MetaLightCommand[1];
    commandsSet[0] = new MetaLightCommand(CommandVerb.RTRV, CommandModifier.VLAN,
        CommandModifier.MGMT);
  }

  /**
   * @inheritDoc
   */
  @Override
  protected void timeOutException(TimeoutException timeoutException) {
    DebugUtil.println("timeOutException... in RTRV-VLAN_MGMT: "
        + detectedSDU.getDetectedSDUIp() + " " + timeoutException.toString());
    remoteConnectionLogic.startRtrvCommTimer();
  }

  /**
   * @inheritDoc
   */
  @Override
  protected void tl1ErrorException(TL1ErrorException tl1ErrorException) {
    DebugUtil.println("TL1ErrorException RTRV-VLAN_MGMT: "
        + tl1ErrorException.getTL1Error().getErrorDescription().trim() + " "
        + tl1ErrorException.getTL1Error().getErrorCode() + " "
        + tl1ErrorException.toString());
    // For example, a TL1 error with code STNA makes this false, so retrieval ends; any other code
    // schedules another try through the timer.
    if (shouldContinueRetreive(tl1ErrorException)) {
      remoteConnectionLogic.startRtrvCommTimer();
    } else {
      remoteConnectionLogic.stopRtrvCommTimer();
      detectedSDU.errorRetrive(tl1ErrorException);
    }
  }

  /**
   * @inheritDoc
   */
  @Override
  protected void noOutputFromTL1Exception(
      NoOutputFromTL1Exception noOutputFromTL1Exception) {
    DebugUtil.println("NoOutputFromTL1Exception RTRV-VLAN_MGMT: "
        + noOutputFromTL1Exception.getMessage() + " "
        + noOutputFromTL1Exception.toString());
    // Unlike a timeout, this stops the timer and schedules no retry.
    remoteConnectionLogic.stopRtrvCommTimer();
  }

  /**
   * @inheritDoc
   */
  @Override
  protected void illegalStateException(
      IllegalStateException illegalStateException) {
    DebugUtil.println("IllegalStateException RTRV-VLAN_MGMT: "
        + illegalStateException.getMessage() + " "
        + illegalStateException.toString());
    remoteConnectionLogic.stopRtrvCommTimer();
  }

  /**
   * @inheritDoc
   */
  @Override
  void receivedResponses(TL1Response[] tl1Responses){
    detectedSDU.rtrvVLANReceived(tl1Responses);
  }

  private boolean shouldContinueRetreive(RuntimeException theRuntimeExeption) {
    // Starts as true, so any exception that is not a TL1ErrorException keeps retrieval going.
    boolean retContinueRtrv = true;

    if (theRuntimeExeption instanceof TL1ErrorException) {
      ErrorCode errorCode = ((TL1ErrorException)theRuntimeExeption).getTL1Error().getErrorCode();
      if (errorCode.equals(ErrorCode.STNA) || errorCode.equals(ErrorCode.SNVS)) {
        retContinueRtrv = false;
      }
    }

    return retContinueRtrv;
  }

  @Override
  public void perfromCommands() {
    // The command set must be installed before executeCommands, or the logic would run whatever
    // commands it last held.
    remoteConnectionLogic.setMetaLightCommands(commandsSet);
    remoteConnectionLogic.executeCommands();
  }

  @Override
  boolean receivedResponsesExist(TL1Response[] tl1Responses) {
    // Always reports that no responses exist, whatever array is passed.
    return false;
  }
}
