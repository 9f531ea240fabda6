/*
 * Builds the no-properties message composite and otherwise does nothing: it attaches no model
 * listener and has nothing to apply or clear.
 */
package com.soltano.rapid.properties.none;

import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class NoPropertiesSection extends ApplyCancelPropertySection {
	
	public NoPropertiesSection() {
	}
	
	public IRapidPropertyControl createControls(Composite parent) {
		TabbedPropertySheetWidgetFactory factory = this.getWidgetFactory();
		NoPropertiesComposite control = new NoPropertiesComposite(parent,SWT.NONE,factory);
		return control;
	}
	
	public void hookIntoModel(EObject model) {
	}
	
	/**
	 * This does nothing.
	 */
	public void notifyChanged(Notification notification) {
	}
	
	/**
	 * Always reports success, since there is nothing to save.
	 */
	public boolean doApply() { return true; }
	
	public void doClear() {}
}
