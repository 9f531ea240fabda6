package com.soltano.rapid.properties.format;

import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.format.util.FormatModel;
import com.soltano.rapid.properties.format.util.ViewListener;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Property control of the format section; a formatting change in any tab makes it dirty.
 */
public class FormatComposite extends RapidPropertyComposite implements ViewListener {

	public FormatComposite(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout());
	}

	/**
	 * Which tab changed and the new format are not used; every change only fires the dirty event.
	 */
	public void formattingChanged(Class<? extends AbstractFormatTab> type, FormatModel format) {
		fireDirtyEvent();
	}
}
