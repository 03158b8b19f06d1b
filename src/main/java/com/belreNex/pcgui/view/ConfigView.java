package com.belreNex.pcgui.view;

import com.actelis.metalight.IAgentEntity;
import com.belreNex.metalight.AbstractAgentSet;
import com.belreNex.metalight.MetaLightNE;
import com.belreNex.pcgui.ControlDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Lists the entities of one set by AID and opens dialogs on the selection. The list follows the
 * set's change events.
 */
public class ConfigView extends JPanel {

    /** The operation a dialog button opens its content for. */
    public enum ButtonOptions { ADD, EDIT }

    private final MetaLightNE ne;

    private final AbstractAgentSet set;

    private final JList<IAgentEntity> list = new JList<IAgentEntity>();

    private final JPanel buttons = new JPanel();

    public ConfigView(MetaLightNE ne, AbstractAgentSet set) {
        super(new BorderLayout());
        this.ne = ne;
        this.set = set;
        list.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected,
                    boolean focus) {
                return super.getListCellRendererComponent(l, ((IAgentEntity) value).getAid(), index, selected, focus);
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        set.addAgentChangeListener(e -> SwingUtilities.invokeLater(this::relist));
        relist();
    }

    /** Lists the set's entities again, keeping the selected AIDs selected. */
    private void relist() {
        List<Object> selected = new ArrayList<Object>();
        for (IAgentEntity e : list.getSelectedValuesList())
            selected.add(e.getAid());
        IAgentEntity[] entities = set.getEntities();
        Arrays.sort(entities, Comparator.comparing((IAgentEntity e) -> e.getAid().toString()));
        list.setListData(entities);
        for (int i = 0; i < entities.length; i++)
            if (selected.contains(entities[i].getAid()))
                list.addSelectionInterval(i, i);
    }

    public MetaLightNE getMetaLightNE() {
        return ne;
    }

    /** The selected entities, or null when nothing is selected. */
    public IAgentEntity[] getSelctedEntities() {
        List<IAgentEntity> selected = list.getSelectedValuesList();
        return selected.isEmpty() ? null : selected.toArray(new IAgentEntity[0]);
    }

    public JList<IAgentEntity> getList() {
        return list;
    }

    /**
     * A button that opens a ControlDialog with the content on the selection; with nothing selected
     * it opens only an ADD content.
     */
    public void addDialogButton(String label, Class<? extends DialogContent> content, String... args) {
        JButton button = new JButton(label);
        button.addActionListener(e -> {
            if (getSelctedEntities() != null || Arrays.asList(args).contains(ButtonOptions.ADD.name()))
                new ControlDialog(SwingUtilities.getWindowAncestor(this), content, this, args).setVisible(true);
        });
        buttons.add(button);
    }
}
