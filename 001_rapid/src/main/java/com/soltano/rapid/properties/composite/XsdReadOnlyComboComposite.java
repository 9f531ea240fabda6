/*
 * Read-only XSD combo laid out with no neighbours; users can only pick listed elements, and each
 * pick fires a dirty event.
 */
package com.soltano.rapid.properties.composite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.jdom.Element;

public class XsdReadOnlyComboComposite extends AbstractXsdComboComposite {
	
	public XsdReadOnlyComboComposite(Composite parent) {
		super(parent, SWT.NONE);
		initialize(SWT.BORDER | SWT.READ_ONLY);
		getCombo().setEditable(false);
	}

	public void handleSelectionChanged(Element element) {
		fireDirtyEvent();
	}
}
