package com.belreNex.pcgui.model;

import com.actelis.commontoversion.IAlarmCondition;
import com.actelis.metalight.AlarmsContainer;
import com.actelis.metalight.event.AgentChangeEvent;
import com.actelis.metalight.event.AgentChangeListener;
import com.actelis.metalight.event.AlarmListEvent;
import com.actelis.metalight.event.AlarmListListener;
import com.actelis.mlenum.NEConnectionStatus;
import com.actelis.tl1.ConnectionStatusEvent;
import com.actelis.tl1.ConnectionStatusListener;
import com.belreNex.metalight.COHSL;
import com.belreNex.metalight.MetaLightPair;
import com.belreNex.metalight.SystemParams;
import com.belreNex.util.ListenerList;

/**
 * A model that manages a {@link MetaLightPair} in a manner suitable for a view.
 */
public class AlarmStatusModel implements AlarmsContainer,
    AlarmListListener, ConnectionStatusListener,
    AgentChangeListener {

  /**
   * Holds listeners of three kinds, stored as type/listener pairs that the fire methods walk.
   */
  private ListenerList listenerList;
  /**
   * May be null. Every reader checks for this, and a null pair means zero alarms and an
   * inaccessible CO.
   */
  private MetaLightPair metaLightPair;

  /**
   * Constructor.
   */
  public AlarmStatusModel() {
    super();
    listenerList = new ListenerList();
  }
  
  /**
   * Sets the pair which state this model reflects.
   *
   * @param newMetaLightPair The pair.
   */
  public void setPair(MetaLightPair newMetaLightPair) {
    
    // Replacing the pair notifies alarm listeners twice, first for the pair being dropped and then
    // for the new one. A view therefore refreshes even when the new pair is null.
    if (metaLightPair!=null) {
      metaLightPair.removeAlarmListListener(this);
      // The dropped CO's first HSL and system parameters no longer reach this model.
      if (metaLightPair.getCO() != null) {
        if (metaLightPair.getCO().getIHSL(metaLightPair.getCO().getFirstIndexOfHSL()) != null) {
          metaLightPair.getCO().getIHSL(metaLightPair.getCO().getFirstIndexOfHSL())
              .removeAgentChangeListener(this);
        }
        metaLightPair.getCO().getISystemParams().removeAgentChangeListener(this);
      }
      fireAlarmListChanged(new AlarmListEvent(metaLightPair));
    }
    
    metaLightPair = newMetaLightPair;
    
    if (metaLightPair!=null) {
      metaLightPair.addAlarmListListener(this);
      fireAlarmListChanged(new AlarmListEvent(metaLightPair));
    }
    // Also runs when the new pair is null, and then does nothing because isCOAccessible is false.
    addAgentChangedListeners();
  }

  /**
   * Registers this model on the CO's first HSL and on its system parameters, but only while the CO
   * is logged in. Each listener is removed before it is added again, because this runs on every
   * connection status change.
   */
  private void addAgentChangedListeners() {
    if (isCOAccessible()) {

      if (metaLightPair.getCO().getIHSL(metaLightPair.getCO()
          .getFirstIndexOfHSL()) != null) {
        metaLightPair.getCO()
            .getIHSL(metaLightPair.getCO()
                .getFirstIndexOfHSL())
            .removeAgentChangeListener(this);
        metaLightPair.getCO()
            .getIHSL(metaLightPair.getCO()
                .getFirstIndexOfHSL())
            .addAgentChangeListener(this);
      }
      metaLightPair.getCO().getISystemParams().removeAgentChangeListener(
          this);
      metaLightPair.getCO().getISystemParams().addAgentChangeListener(
          this);

      // Pushes the current HSL to agent listeners at once, so a view does not have to wait for the
      // next agent change.
      if (metaLightPair.getCO()
          .getIHSL(metaLightPair.getCO().getFirstIndexOfHSL()) != null) {
        fireAgentChanged(new AgentChangeEvent(
            metaLightPair.getCO()
            .getIHSL(metaLightPair.getCO()
                .getFirstIndexOfHSL())));
      }
    }
  }

  /**
   * Adds a listener for change in the pair's alarms list.
   *
   * @param listener The listener.
   */
  @Override
  public void addAlarmListListener(AlarmListListener listener) {
    listenerList.add(AlarmListListener.class, listener);
  }
  
  /**
   * Removes a listener for change in the pair's alarms list.
   *
   * @param listener The listener.
   */
  @Override
  public void removeAlarmListListener(AlarmListListener listener) {
    listenerList.remove(AlarmListListener.class, listener);
  }

  /**
   * Adds a listener for change in the connection status.
   *
   * @param listener The listener.
   */
  public void addConnectionStatusListener(ConnectionStatusListener listener) {
    listenerList.add(ConnectionStatusListener.class, listener);
  }

  /**
   * Removes a listener for change in the connection status.
   *
   * @param listener The listener.
   */
  public void removeConnectionStatusListener(ConnectionStatusListener listener) {
    listenerList.remove(ConnectionStatusListener.class, listener);
  }

  /**
   * Adds a listener for change in the agent.
   *
   * @param listener The listener.
   */
  public void addAgentChangeListener(AgentChangeListener listener) {
    listenerList.add(AgentChangeListener.class, listener);
  }

  /**
   * Removes a listener for change in the agent.
   *
   * @param listener The listener.
   */
  public void removeAgentChangeListener(AgentChangeListener listener) {
    listenerList.remove(AgentChangeListener.class, listener);
  }

  /**
   * Gets the number of alarms in the list.
   *
   * @return The number of alarms.
   */
  @Override
  public int getAlarmsCount() {
    // A missing pair reports an empty list rather than failing.
    return metaLightPair == null ? 0 : metaLightPair.getAlarmsCount();
  }
  
  /**
   * Gets the alarm condition at a certain index in the list.
   *
   * @param i The index.
   * @return The alarm condition.
   */
  @Override
  public IAlarmCondition getAlarmConditionAt(int i) {
    return metaLightPair == null ? null : metaLightPair.getAlarmConditionAt(i);
  }

  /**
   * Called when the pair's alarm list is changed.
   * @param event The change event.
   */
  @Override
  public void alarmListChanged(AlarmListEvent event) {
    fireAlarmListChanged(event);
  }

  /**
   * Called when the connection status of the pair changes.
   *
   * @param event The change event.
   */
  @Override
  public void connectionStatusChanged(ConnectionStatusEvent event) {
    addAgentChangedListeners();
    fireConnectionStatusChanged(event);
  }

  /**
   * Called when the agent of the CO or the RT has changed.
   *
   * @param event The change event.
   */
  @Override
  public void agentChanged(AgentChangeEvent event) {
    // HSL changes are forwarded as agent changes. System parameter changes become an alarm list
    // refresh for the current pair. Other sources are ignored.
    if (event.getSource() instanceof COHSL) {
      fireAgentChanged(event);
    } else if (event.getSource() instanceof SystemParams) {
      fireAlarmListChanged(new AlarmListEvent(metaLightPair));
    }
  }

  /**
   * Checks if the CO is accessible.
   *
   * @return The answer.
   */
  public boolean isCOAccessible() {

    if (metaLightPair == null) {
      return false;
    }
    
    // Only a CO in the LOGGED_IN state counts as accessible. A missing CO does not.
    return metaLightPair.getCO() == null ? false
        : metaLightPair.getCO().getConnectionStatus()
        == NEConnectionStatus.LOGGED_IN;
  }

  /**
   * Checks if the RT is accessible.
   *
   * @return The answer.
   */
  public boolean isRTAccessible() {
    // The RT is never reported as accessible.
    return false;
  }
  
  /**
   * Checks if the CO HSL is up.
   *
   * @return The answer.
   */
  public boolean isHSLUp() {

    // The CO's first HSL is reached only after the CO is known to be logged in and to have one.
    if (isCOAccessible() && metaLightPair.getCO().getIHSL(metaLightPair.getCO()
        .getFirstIndexOfHSL()) != null) {
      return metaLightPair.getCO().getIHSL(metaLightPair.getCO()
          .getFirstIndexOfHSL()).isUp();
    }

    return false;
  }

  /**
   * Gets the pair which state this model reflects.
   *
   * @return The pair.
   */
  public MetaLightPair getPair() {
    return metaLightPair;
  }

  /**
   * Notifies registered listeners on alarm list change.
   *
   * @param event The change event.
   */
  private void fireAlarmListChanged(AlarmListEvent event) {
    
    Object[] listeners = listenerList.getListenerList();
    
    // The list holds (type, listener) pairs, so stepping back by two from the end calls the most
    // recently registered listener first. For [AlarmListListener.class, a,
    // AgentChangeListener.class, b], i is 2 and then 0, and only a is called.
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      
      if (listeners[i] == AlarmListListener.class) {
        ((AlarmListListener) listeners[i + 1]).alarmListChanged(event);
      }
    }
  }

  /**
   * Notifies registered listeners on connection status change.
   *
   * @param event The change event.
   */
  private void fireConnectionStatusChanged(ConnectionStatusEvent event) {

    Object[] listeners = listenerList.getListenerList();

    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      
      if (listeners[i] == ConnectionStatusListener.class) {
        ((ConnectionStatusListener) listeners[i + 1]).connectionStatusChanged(
            event);
      }
    }
  }

  /**
   * Notifies registered listeners on agent change.
   *
   * @param event The change event.
   */
  private void fireAgentChanged(AgentChangeEvent event) {

    Object[] listeners = listenerList.getListenerList();

    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      
      if (listeners[i] == AgentChangeListener.class) {
        ((AgentChangeListener) listeners[i + 1]).agentChanged(event);
      }
    }
  }
  
  /**
   * Releases all resources used by the model.
   */
  void destroy() {
  }
}
