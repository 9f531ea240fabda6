package com.soltano.core.ui.composite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A label and a text field. Listeners added for SWT.Modify on this composite hear every change
 * of the text.
 */
public class StringInputComposite extends Composite {

	private final Text text;

	public StringInputComposite(Composite parent, int style, String labelText) {
		super(parent, style);
		// Two columns: the label at its natural width, and the text taking the rest of the width.
		setLayout(new GridLayout(2, false));
		new Label(this, SWT.NONE).setText(labelText);
		text = new Text(this, SWT.BORDER);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The event is re-fired on the composite as a new, empty Event, so listeners get no text
		// in it and must call getText.
		text.addModifyListener(e -> notifyListeners(SWT.Modify, new Event()));
	}

	public String getText() {
		return text.getText();
	}
}
