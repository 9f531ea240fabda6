package com.soltano.ui.dialog.partidbrowser;

import com.soltano.dom.uiml.Part;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels a part by its alias, or by its id when it has no alias.
 */
public class BrowserLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof Part) {
			Part part = (Part) element;
			String alias = part.getAlias();
			return (alias == null || alias.length() == 0) ? part.getId() : alias;
		}
		return super.getText(element);
	}
}
