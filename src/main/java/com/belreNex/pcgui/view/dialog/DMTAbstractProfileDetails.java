package com.belreNex.pcgui.view.dialog;

import com.belreNex.pcgui.GlobalResources;
import com.belreNex.pcgui.comp.DialogBoldLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The panel that shows the details of one DMT profile kind: a title and one label per parameter.
 * Subclasses name their kind and parameters; the texts come from the keys
 * DMTProfileDetails.Title.&lt;kind&gt; and DMTProfileDetails.Label.&lt;parameter&gt;.
 */
@SuppressWarnings("serial")
public abstract class DMTAbstractProfileDetails extends JPanel {
	private final String kind;
	private final String[] parameters;

	protected DMTAbstractProfileDetails(String kind, String... parameters) {
		this.kind = kind;
		this.parameters = parameters;
	}

	public void initDetails() {
		setLayout(new GridBagLayout());
		setBorder(BorderFactory.createTitledBorder(GlobalResources.getLocalString("DMTProfileDetails.Title." + kind)));
		for (int row = 0; row < parameters.length; row++) {
			DialogBoldLabel label = new DialogBoldLabel();
			label.setText(GlobalResources.getLocalString("DMTProfileDetails.Label." + parameters[row]));
			add(label, new GridBagConstraints(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		}
	}
}
