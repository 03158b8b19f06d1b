package com.belreNex.pcgui.model;

import com.actelis.metalight.IAgentEntity;
import com.actelis.version.SupportItem;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.mlenum.NodeConfig;
import com.belreNex.pcgui.view.ConfigView;

/**
 * Base of the dialog models: the NE a dialog works on and the entities selected for it.
 */
public abstract class DialogModel {

    protected MetaLightNE ne;

    protected IAgentEntity[] entities;

    protected Boolean enabled;

    /** The NE and the selection of the view the dialog is opened from. */
    public void initFromView(ConfigView view) {
        ne = view.getMetaLightNE();
        entities = view.getSelctedEntities();
    }

    /** For dialogs opened on the NE itself, without a selection. */
    public void initFromNE(MetaLightNE ne) {
        this.ne = ne;
    }

    public MetaLightNE getMetaLightNE() {
        return ne;
    }

    /** The first selected entity, or null. */
    public IAgentEntity getEntity() {
        return entities == null || entities.length == 0 ? null : entities[0];
    }

    public IAgentEntity[] getEntities() {
        return entities;
    }

    public boolean isSupported(SupportItem item) {
        return ne.isSupported(item);
    }

    public boolean isCO() {
        return ne.getSystemParams().getNodeConfig() == NodeConfig.CO;
    }

    public boolean isPeerEditable() {
        return ne.getPair().getPeer(ne) != null;
    }

    public boolean isMultiple() {
        return entities != null && entities.length > 1;
    }

    public String getTID() {
        return ne.getTID();
    }

    /** The arguments of the dialog title's pattern. */
    public Object[] getTitleParams() {
        return new Object[] {getTID()};
    }

    /** The value the entity's get&lt;name&gt;() returns, e.g. "Ssmql" calls getSsmql(). */
    public Object getEnumerationValue(String name) {
        try {
            return getEntity().getClass().getMethod("get" + name).invoke(getEntity());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    public boolean isTl1CommandPermmited(String command) {
        return ne.getSession().isCommandPermitted(command);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /** Runs the operation on the NE; true when done. */
    public boolean performEdit() {
        return true;
    }
}
