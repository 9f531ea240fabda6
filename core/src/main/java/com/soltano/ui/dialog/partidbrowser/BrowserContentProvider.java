package com.soltano.ui.dialog.partidbrowser;

import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLElement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree of the parts below a structure or template; only Part elements are shown.
 */
public class BrowserContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		List<Part> parts = new ArrayList<Part>();
		if (parentElement instanceof UIMLElement) {
			for (UIMLElement child : ((UIMLElement) parentElement).getChildren()) {
				if (child instanceof Part) {
					parts.add((Part) child);
				}
			}
		}
		return parts.toArray();
	}

	public Object getParent(Object element) {
		return element instanceof UIMLElement ? ((UIMLElement) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
