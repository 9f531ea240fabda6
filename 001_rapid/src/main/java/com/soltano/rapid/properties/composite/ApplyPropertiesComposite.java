/*
 * Builds a two-column panel: a Group on the left that spans two rows and holds the property
 * controls (through getControl), with Apply and Reset stacked on the right. As a dirty listener it
 * enables both buttons while edits are pending and disables them otherwise. Apply calls
 * section.doApply and clears the dirty state only when that returns true, while Reset calls
 * section.doClear and always clears it. setPropertySection must be called before either button is
 * clicked, because both listeners use section.
 */
package com.soltano.rapid.properties.composite;

import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControlListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class ApplyPropertiesComposite extends Composite implements IRapidPropertyControlListener {

	private Group group = null;
	private Button applyButton = null;
	private Button resetButton = null;
	private FormToolkit factory = null;
	private ApplyCancelPropertySection section = null;

	public ApplyPropertiesComposite(Composite parent, int style, FormToolkit toolKit) {
		super(parent, style);
		this.factory = toolKit;
		toolKit.adapt(this);
		initialize();
	}

	public void setPropertySection(ApplyCancelPropertySection section) {
		this.section = section;
	}

	private void initialize() {

		// Separate GridData objects for Reset and Apply even though their settings match, because
		// SWT layout data must not be shared between controls.
		GridData gridData = new GridData();

		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = false;
		gridData.verticalAlignment = GridData.BEGINNING;

		GridData gridData1 = new GridData();

		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = false;
		gridData1.verticalAlignment = GridData.BEGINNING;

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;

		// The group is created first so it takes column one; Apply then fills column two of row
		// one and Reset column two of row two.
		createGroup();

		applyButton = factory.createButton(this, "Apply", SWT.NONE);
		applyButton.setText("Apply");
		applyButton.setLayoutData(gridData1);
		// Both buttons start disabled until a dirty event arrives.
		applyButton.setEnabled(false);
		applyButton.addSelectionListener(applyListener);

		resetButton = factory.createButton(this, "Reset", SWT.NONE);
		resetButton.setText("Reset");
		resetButton.setLayoutData(gridData);
		resetButton.setEnabled(false);
		resetButton.addSelectionListener(cancelListener);

		this.setLayout(gridLayout);
		this.setSize(new Point(300, 200));
	}
	
	private void createGroup() {
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginTop = 0;
		gridLayout.marginBottom = 0;
		gridLayout.marginLeft = 0;
		gridLayout.marginRight = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.verticalSpan = 2;
		data.verticalAlignment = GridData.FILL;
		group = new Group(this, SWT.NONE);
		group.setLayout(gridLayout);
		group.setLayoutData(data);
		factory.adapt(group);	
		
	}

	public Composite getControl() {
		return group;
	}

	/**
	 * Reset reverts the section's fields and disables both buttons whatever doClear did.
	 */
	private SelectionListener cancelListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent e) {
			// Do Nothing

		}

		public void widgetSelected(SelectionEvent e) {
			section.doClear();
			setDirty(false);
		}
	};

	private SelectionListener applyListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent e) {
			// Do Nothing
		}

		// When doApply returns false the buttons stay enabled, so the user can apply again or
		// reset.
		public void widgetSelected(SelectionEvent e) {
			if (section.doApply()) {
				setDirty(false);
			}
		}
	};

	public void dirtyStateChanged(boolean dirty) {
		setDirty(dirty);
	}

	/**
	 * Both buttons share one enabled state.
	 */
	public void setDirty(boolean dirty) {
		applyButton.setEnabled(dirty);
		resetButton.setEnabled(dirty);

	}

}
