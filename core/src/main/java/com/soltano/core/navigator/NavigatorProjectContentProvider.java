package com.soltano.core.navigator;

import com.soltano.core.ui.thumbnail.IThumbnail;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The content provider of a navigator view: the elements of a
 * {@link ProjectInput}, and the thumbnail class of each.
 */
public abstract class NavigatorProjectContentProvider implements IStructuredContentProvider {

	/**
	 * Returns the elements of the project input; none if it cannot be read.
	 */
	public Object[] getElements(Object input) {
		try {
			// The input must be a ProjectInput; any other type fails the cast.
			return ((ProjectInput) input).getElements().toArray();
		} catch (CoreException e) {
			// A read failure is printed, and the view then shows no thumbnails.
			e.printStackTrace();
			return new Object[0];
		}
	}

	/**
	 * Returns the thumbnail class that shows an element.
	 * @return The class, or null if the element is not shown
	 */
	public abstract Class<? extends IThumbnail> getThumbnailClass(Object element);

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
