/*
 * Keeps a keyed set of agent entities for one network element, filled from the TL1 response to a
 * retrieve command that each subclass supplies, together with the parsing of response lines into
 * entities and keys. Every refresh variant first moves itself off the Swing event thread onto the
 * element's TL1 worker, runs the command there, rebuilds or patches mapEntity, then sets
 * entityChanged and calls manageEvents so listeners learn of the change. Autonomous DBCHG reports
 * drive partial updates: an entry verb adds, edit, restore and remove verbs replace, and a delete
 * verb drops entries. Accessibility events for the tree are fired only when a subclass makes
 * needChangesOnTree return true.
 */
package com.belreNex.metalight;

import com.actelis.formatter.CLine;
import com.actelis.formatter.MetaLightCommand;
import com.actelis.formatter.TL1Autonomous;
import com.actelis.formatter.TL1Response;
import com.actelis.metalight.CAgentEntity;
import com.actelis.metalight.IAgentEntity;
import com.actelis.metalight.IAgentEntitySet;
import com.actelis.metalight.event.AccessibilityEvent;
import com.actelis.mlenum.AIDPrefix;
import com.actelis.mlenum.AutonomousReport;
import com.actelis.mlenum.CAid;
import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.pcgui.ExcHandler;
import com.actelis.tl1.TL1ErrorException;
import com.belreNex.formatter.properties.LogProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Subclasses bind this set to one command modifier and one kind of entity; the set is itself an
 * agent entity, so getAgentEntity returns the set.
 */
public abstract class AbstractAgentSet extends AgentEntity implements IAgentEntitySet {

    /**
     * Writes, the full reloads on the TL1 worker and the reads below hold the lock on this, so a
     * reader on another thread sees the map either before or after a reload.
     */
    protected Map<Object, IAgentEntity> mapEntity = new HashMap<Object, IAgentEntity>();

    public AbstractAgentSet(MetaLightNE ne) {
        super(ne);
    }

    /**
     * Here we handle autonomous DBCHG replies. It can indicate any change which
     * happened in the card configuration DB. We can determine if the current
     * AgentEntity was changed or something deleted.
     *
     * @param msg a DBCHG object.
     */
    public void handleDBCHG(TL1Autonomous msg) {
        // Reports other than DBCHG are ignored.
        if (msg.getReport().equals(AutonomousReport.DBCHG)) {
            String commandModifier = getCommandModifier().toString().toUpperCase();
            String dbchgCommand = msg.getLine().getPropertyValue(LogProperty.DBCHG_COMMAND).toString().toUpperCase();
            // This is a substring match on the uppercased command text, so any command whose text
            // contains this set's modifier is accepted, including one whose modifier merely
            // contains it.
            if (dbchgCommand.indexOf(commandModifier.toUpperCase()) >= 0) {
                String aid_str = (String) msg.getLine().getPropertyValue(LogProperty.DBCHG_AIDS, true);

                // The verbs are tested in this order, so a command text containing ENT is treated
                // as an add even if it also contains one of the later verbs.
                if (dbchgCommand.toUpperCase().contains(CommandVerb.ENT.toString())) {
                    // With enter set to true, aids already in the map keep their current entity
                    // and only new ones are added.
                    refresh(true, aid_str);
                } else if (dbchgCommand.contains(CommandVerb.ED.toString()) || dbchgCommand.contains(CommandVerb.RST.toString()) || dbchgCommand.contains(CommandVerb.RMV.toString())) {
                    refresh(false, aid_str);
                } else if (dbchgCommand.contains(CommandVerb.DLT.toString())) {
                    // Delete reports remove the entity and always dispatch the change event.
                    removeEntity(aid_str, true);
                }
            }
        }
    }

    /**
     * Should return the RTRV command representing the refresh action of the set
     * items.
     */
    protected abstract MetaLightCommand getRefreshCommand();

    /**
     * Should create and return an entity based on the passed CLine object. This
     * method will be used by the refresh methods.
     */
    protected abstract IAgentEntity createEntity(CLine cLine);

    protected abstract IAgentEntity createEntity(CLine line, boolean needAutoGenerate);

    protected abstract Object getAidFromLine(CLine line);

    protected abstract CAid getAid(String aid_str);

    protected abstract CommandModifier getCommandModifier();

    protected abstract Object getAidStr(Object aidKey);

    /**
     * Partial refresh for one reported aid: each response line is merged into the map without
     * clearing it, adding only new keys when enter is true and overwriting when it is false.
     */
    public void refresh(final boolean enter, final String aid) {
        // On the event thread the same call is queued on the TL1 worker and this call returns at
        // once; the queued call runs off the event thread, so it goes straight on to the command.
        if (SwingUtilities.isEventDispatchThread()) {
            getMetaLightNE().getPair().getNetworkElement().getTL1Worker().invokeLater(new Runnable() {

                @Override
                public void run() {
                    refresh(enter, aid);
                }
            });
            return;
        }

        MetaLightCommand cmd = getRefreshCommand();

            cmd.setAidWithoutChangeModifier(aid);//in rtrv action aid for post response

        try {
            TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());


            int length = resp.getLines().length;
            for (int i = 0; i < length; i++) {

                CLine line = resp.getLines()[i];
                Object tempAid = getAidFromLine(line);
                IAgentEntity entity = createEntity(line);
                if (enter) {
                    addAgentToMap(getAidStr(tempAid), entity, false);
                } else {
                     replaceAgentInMap(getAidStr(tempAid), entity, false);
                }

                // Only the line whose aid equals the reported aid, ignoring case, can fire an
                // accessibility event, and only when the subclass turns tree changes on and the
                // new entity reports itself accessible.
                if (tempAid.toString().equalsIgnoreCase(aid.toString())) {
                    if (needChangesOnTree() && entity.isAccessible()) {
                        //Update the tree menu item
                        entity.setAccessble(true);
                        getMetaLightNE().fireAccessibilityEvent(new AccessibilityEvent((CAgentEntity) entity));
                    }
                }
            }


            // The flag must be set before manageEvents so that the inherited dispatch sees a
            // change to report.
            entityChanged = true;

            super.manageEvents();

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof TL1ErrorException) {
                new ExcHandler().exceptionParser((TL1ErrorException) e);
            }
        }
    }

    @Override
    public void refresh() {
        if (SwingUtilities.isEventDispatchThread()) {
            getMetaLightNE().getPair().getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            return;
        }

        MetaLightCommand cmd = getRefreshCommand();

        try {
            TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());

            synchronized (this) {
                // Entries absent from the new response disappear from the set.
                mapEntity.clear();

                int length = resp.getLines().length;
                for (int i = 0; i < length; i++) {

                    CLine line = resp.getLines()[i];
                    Object tempAid = getAidFromLine(line);
                    IAgentEntity entity = createEntity(line);

                    // Because the map was just cleared, a key repeated within one response keeps
                    // the entity from its first line, and lines that yield a null entity are
                    // skipped.
                    addAgentToMap(getAidStr(tempAid), entity, false);

                }
            }

            entityChanged = true;

            super.manageEvents();

            // Only the full reloads mark the set as refreshed; partial and alarm refreshes leave
            // this flag unchanged.
            setEntityRefreshed(true);


        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof TL1ErrorException) {
                new ExcHandler().exceptionParser((TL1ErrorException) e);
            }
        }
    }

    public void refreshOnStartUp() {
        if (SwingUtilities.isEventDispatchThread()) {
            getMetaLightNE().getPair().getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
                @Override
                public void run() {
                    refreshOnStartUp();
                }
            });
            return;
        }

        MetaLightCommand cmd = getRefreshCommand();

        try {
            TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());

            synchronized (this) {
                mapEntity.clear();

                int length = resp.getLines().length;
                for (int i = 0; i < length; i++) {

                    CLine line = resp.getLines()[i];
                    Object tempAid = getAidFromLine(line);
                    // Same reload as refresh(), but entities are built through the two-argument
                    // factory with false, whose meaning is left to subclasses.
                    IAgentEntity entity = createEntity(line, false);
                    addAgentToMap(getAidStr(tempAid), entity, false);


                }
            }

            entityChanged = true;

            super.manageEvents();

            setEntityRefreshed(true);


        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof TL1ErrorException) {
                new ExcHandler().exceptionParser((TL1ErrorException) e);
            }
        }
    }

    /**
     * Alarm reload: entities are built on the event thread and each is cast to AlarmedAgentEntity,
     * so a subclass using this must create such entities; otherwise the cast fails, invokeAndWait
     * reports it, and the catch below prints it.
     */
    public void refresh(final boolean isAlarm) {
        if (SwingUtilities.isEventDispatchThread()) {
            getMetaLightNE().getPair().getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
                @Override
                public void run() {
                    refresh(isAlarm);
                }
            });
            return;
        }

        MetaLightCommand cmd = getRefreshCommand();

        try {
            final TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());


            // invokeAndWait blocks the worker until the event thread has rebuilt the map; it may
            // not be called from the event thread itself, which the check at the top of the method
            // rules out.
            SwingUtilities.invokeAndWait(new Runnable() {

                @Override
                public void run() {
                    mapEntity.clear();
                    int length = resp.getLines().length;
                    for (int i = 0; i < length; i++) {

                        CLine line = resp.getLines()[i];

                        Object tempAid = getAidFromLine(line);
                        IAgentEntity entity = createEntity(line);
                        ((AlarmedAgentEntity) entity).refresh(isAlarm);
                        
                        addAgentToMap(getAidStr(tempAid), entity, false);
                    }
                }
            });

            entityChanged = true;

            super.manageEvents();


        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof TL1ErrorException) {
                new ExcHandler().exceptionParser((TL1ErrorException) e);
            }
        }
    }

    /**
     * Entities in the caller's list that are no longer among the map values are marked
     * inaccessible and announced; map values missing from the list are announced as they stand.
     * For list {A, B} and map values {B, C}, A is set inaccessible and announced, C is announced,
     * and B gets nothing; matching uses the entities' equals.
     */
    private void compareEntitiesToTree(List<IAgentEntity> entityList) {
        for (int i = 0; i < entityList.size(); i++) {
            IAgentEntity entity = entityList.get(i);
            // The value does not exist in the map
            if (!mapEntity.containsValue(entity)) {
                entity.setAccessble(false);
                getMetaLightNE().fireAccessibilityEvent(new AccessibilityEvent((CAgentEntity) entity));
            }
        }
        Iterator iterator = mapEntity.values().iterator();
        while (iterator.hasNext()) {
            IAgentEntity value = (IAgentEntity) iterator.next();
            if (!entityList.contains(value)) {
                getMetaLightNE().fireAccessibilityEvent(new AccessibilityEvent((CAgentEntity) value));
            }
        }
    }

    /**
     * Re-reads the whole set but replaces only entries whose aid appears in the given list, then
     * reconciles the list against the map.
     */
    public void refreshTree(final List<IAgentEntity> tempAgentList, final IAgentEntity parentEntity) {

        if (SwingUtilities.isEventDispatchThread()) {
            getMetaLightNE().getPair().getNetworkElement().getTL1Worker().invokeLater(new Runnable() {
                @Override
                public void run() {
                    refreshTree(tempAgentList, parentEntity);
                }
            });
            return;
        }

        // With an empty element key no command is sent, and the method returns before the change
        // event is raised.
        if (getMetaLightNE().getNEKey().equals("")) {
            return; // No need to execute the TL1 command.
        }

        MetaLightCommand cmd = getRefreshCommand();

        try {
            TL1Response resp = getMetaLightNE().getInterface().executeCommand(cmd.createTL1Command());

            int length = resp.getLines().length;
            for (int i = 0; i < length; i++) {

                CLine line = resp.getLines()[i];
                Object tempAid = getAidFromLine(line);
                if (isAidInList(tempAgentList, tempAid)) {
                    IAgentEntity entity = createEntity(line);
                    replaceAgentInMap(getAidStr(tempAid), entity, false);
                }
            }

            compareEntitiesToTree(tempAgentList);

        } catch (Exception e) {
            if (e instanceof TL1ErrorException) {
                new ExcHandler().exceptionParser((TL1ErrorException) e);
            }
        }

        entityChanged = true;

        super.manageEvents();
    }

    /**
     * Aids are compared as strings ignoring case; this is a linear scan, so refreshTree costs
     * response lines times list size.
     */
    private boolean isAidInList(List<IAgentEntity> tempList, Object aid) {
        for (IAgentEntity entity : tempList) {
            if (entity.getAid().toString().equalsIgnoreCase(aid.toString())) {
                return true;
            }
        }

        return false;
    }

    /**
     * A null aid returns null without looking in the map.
     */
    public synchronized IAgentEntity getEntity(Object aid) {
        if (aid != null) {
            return mapEntity.get(aid);
        }
        return null;
    }

    public synchronized IAgentEntity[] getEntities() {
        // The null checks in these accessors cover the state after destroy, which sets the map to
        // null.
        if (mapEntity != null) {
            IAgentEntity[] ret = new IAgentEntity[mapEntity.size()];
            mapEntity.values().toArray(ret);
            return ret;
        }
        return null;
    }

    @Override
    public synchronized ArrayList<IAgentEntity> getEntitiesAsList() {
        if (mapEntity != null) {
            return new ArrayList<IAgentEntity>(mapEntity.values());
        }
        return null;
    }

    /**
     * Returns the live map rather than a copy, so callers using it do not hold this set's lock.
     */
    public Map<Object, IAgentEntity> getEntityMap() {
        return mapEntity;
    }

    public synchronized int getMapSize() { // For details about map see the mapEntity member field.
        if (mapEntity != null) {
            return mapEntity.size();
        }
        return 0;
    }

    /**
     * After destroy this reports false rather than empty.
     */
    public synchronized boolean isMapEmpty() { // For details about map see the mapEntity member field.
        if (mapEntity != null) {
            if (mapEntity.isEmpty()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The lookup and the put each take the lock separately, so the two are not one atomic step.
     * Both branches store the entity, even a null one; the event is sent only for a new key when
     * dispatchEvent is true.
     */
    protected void replaceAgentInMap(Object key, IAgentEntity entity, boolean dispatchEvent) {
        if (mapEntity == null) {
            return;
        }
        IAgentEntity tempEntity = getEntity(key);
        if (tempEntity == null) {
            synchronized (this) {
                mapEntity.put(key, entity);
            }
            if (dispatchEvent) {
                entityChanged = true;
                super.manageEvents();
            }
        } else {
            synchronized (this) {
                mapEntity.put(key, entity);
            }
        }
    }

    /**
     * Never overwrites: an existing key keeps its entity and a null entity is ignored, so repeated
     * adds of one key leave the first entity in place.
     */
    protected void addAgentToMap(Object key, IAgentEntity entity, boolean dispatchEvent) {
        if (mapEntity == null || entity == null) {
            return;
        }

        IAgentEntity tempEntity = getEntity(key);
        if (tempEntity == null) {
            synchronized (this) {
                mapEntity.put(key, entity);
            }
            if (dispatchEvent) {
                entityChanged = true;
                super.manageEvents();
            }
        }
    }

    /**
     * Both branches store the entity unconditionally, and no change event is sent.
     */
    protected void replaceEntityInMep(Object key, IAgentEntity entity) {
        if (mapEntity == null) {
            return;
        }
        IAgentEntity tempCfmmep = getEntity(key);
        if (tempCfmmep == null) {
            synchronized (this) {
                mapEntity.put(key, entity);
            }
        } else {
            synchronized (this) {
                mapEntity.put(key, entity);
            }
        }
    }

    /**
     * If getAid parses the text and it is ALL, ignoring case, every entity is removed; a parsed
     * aid is otherwise removed by its CAid key, and unparsed non-null text by the raw string.
     * Which form matches depends on the keys a subclass builds through getAidStr.
     */
    protected void removeEntity(String aid, boolean dispatchEvent) {
        CAid cAid = getAid(aid);
        if (cAid != null) {
            if (AIDPrefix.ALL.toString().equalsIgnoreCase(aid)) {
                IAgentEntity[] temps = getEntities();
                for (IAgentEntity iAgentEntity : temps) {
                    if (iAgentEntity != null) {
                        if (needChangesOnTree()) {
                            iAgentEntity.setAccessble(false);
                            getMetaLightNE().fireAccessibilityEvent(new AccessibilityEvent((CAgentEntity) iAgentEntity));
                        }
                        // Removal here uses each entity's own aid, which may differ from its map
                        // key; the clear below empties the map in either case.
                        mapEntity.remove(iAgentEntity.getAid());
                        iAgentEntity.destroy();
                    }
                }


                mapEntity.clear();
                entityChanged = true;
                super.manageEvents();
            } else {
                removeEntityFromMap(cAid, dispatchEvent);
            }
        } else if (aid != null) {
            removeEntityFromMap(aid, dispatchEvent);
        }
    }

    /**
     * Should return true if the entity item affects the tree menu. For example
     * a port item will affect the tree menu since a port can be enabled or
     * disabled. Therefore the port icon will be updated to reflect it's state.
     */
    protected boolean needChangesOnTree() {
        // The default sends no tree updates; subclasses override this to return true.
        return false;
    }

    public void removeEntityFromMap(Object key) {
        removeEntityFromMap(key, false);
    }

    /**
     * A null key is ignored. A missing key still gets a remove call, but nothing is destroyed and
     * no event is sent; a found entity is removed before it is destroyed.
     */
    protected void removeEntityFromMap(Object key, boolean dispatchEvent) {

        // The lock is reentrant, so getEntity can take it again inside this block; listeners run
        // by manageEvents run while it is held.
        synchronized (this) {
            if (key == null) {
                return;
            }

            IAgentEntity entity = getEntity(key);

            if (entity != null) {
                if (needChangesOnTree()) {
                    //Update the tree menu item
                    entity.setAccessble(false);
                    getMetaLightNE().fireAccessibilityEvent(new AccessibilityEvent((CAgentEntity) entity));
                }
                mapEntity.remove(key);
                entity.destroy();
                if (dispatchEvent) {
                    entityChanged = true;
                    super.manageEvents();
                }
            } else {
                mapEntity.remove(key);
            }
        }
    }

    @Override
    public void destroy() {

        try {
            if (mapEntity != null) {
                // Keys are copied first because removeEntityFromMap changes the map during the
                // loop; they are then removed from last to first.
                Object mapList[] = mapEntity.keySet().toArray();
                for (int i = mapList.length - 1; i >= 0; i--) {
                    Object key = mapList[i];
                    removeEntityFromMap(key);
                }
                if (mapEntity != null) {
                    mapEntity.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the map set to null, later adds, replaces and reads become no-ops or return null, 0
        // or false.
        mapEntity = null;

        super.destroy();
    }

    @Override
    public CAgentEntity getAgentEntity() {
        // The set returns itself as its own agent entity.
        return this;
    }
}
