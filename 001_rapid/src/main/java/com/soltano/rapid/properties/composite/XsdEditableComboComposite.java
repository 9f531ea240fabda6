/*
 * Editable XSD combo placed between two sibling controls; any element pick, or Enter with typed
 * text, fires a dirty event whatever the element is.
 */
package com.soltano.rapid.properties.composite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jdom.Element;

public class XsdEditableComboComposite extends AbstractXsdComboComposite {
	
	public XsdEditableComboComposite(Composite parent, Control aboveControl, Control belowControl) {
		super(parent, SWT.NONE, aboveControl, belowControl);
		initialize(SWT.BORDER | SWT.SINGLE);
		// Free text is allowed, which getQualifiedOperandFromSelection returns when no element is
		// selected.
		getCombo().setEditable(true);
	}

	public void handleSelectionChanged(Element element) {
		fireDirtyEvent();
	}
}
