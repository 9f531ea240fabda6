/*
 * Shows one label saying the object has no adjustable settings, created and styled through the
 * supplied tabbed-property widget factory.
 */
package com.soltano.rapid.properties.none;

import com.soltano.rapid.properties.composite.RapidPropertyComposite;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class NoPropertiesComposite extends RapidPropertyComposite {
	
	private static final String MESSAGE_NO_PROPERTIES = "This object does not have any adjustable settings.";
	
	private TabbedPropertySheetWidgetFactory factory = null;
	
	public NoPropertiesComposite(Composite parent, int style, TabbedPropertySheetWidgetFactory factory) {
		super(parent, style);
		this.factory = factory;
		initialize();
	}
	
	/**
	 * Single-column grid whose label fills the width. The composite itself is adapted last, so it
	 * takes the factory's styling as well as the label.
	 */
	private void initialize() {
		GridLayout g = new GridLayout();
		g.makeColumnsEqualWidth = true;

		GridData layout = new GridData();
		layout.grabExcessHorizontalSpace=true;
		layout.horizontalAlignment=GridData.FILL;
		layout.verticalAlignment=GridData.CENTER;

		Label notSelectedLabel = factory.createLabel(this, MESSAGE_NO_PROPERTIES);
		notSelectedLabel.setLayoutData(layout);
		
		this.setLayout(g);
		
		factory.adapt(this);
		
	}
}
