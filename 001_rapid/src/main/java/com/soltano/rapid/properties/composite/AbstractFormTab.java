package com.soltano.rapid.properties.composite;

import com.soltano.rapid.RAbstractActivity;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Tab item whose control is a composite with a FormLayout; subclasses lay their widgets out in
 * getControl() with FormData.
 */
public abstract class AbstractFormTab extends CTabItem {

	/**
	 * Layout data for subclasses placing widgets in getControl(); null until a subclass sets it.
	 */
	protected FormData data = null;

	public AbstractFormTab(CTabFolder parent, int style) {
		super(parent, style);
		// The composite's parent is the folder, which SWT requires of a CTabItem's control.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new FormLayout());
		setControl(composite);
	}

	/**
	 * Called when the activity shown by the section changes.
	 */
	public abstract void activityChanged(RAbstractActivity activity);
}
