package com.soltano.rapid.properties.util.providers;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Displays the XSD definitions as a content list.
 * 
 */
public class XSDContentProvider implements IStructuredContentProvider {

	/**
	 * Lists every descendant element of the root, at any depth, in document order; the root itself
	 * is left out.
	 */
	@Override
	public Object[] getElements(Object inputElement) {
		// The vector containing all elements of the document
		List<Element> leaves = new Vector<Element>();

		if (inputElement instanceof Document) {
			Document document = (Document) inputElement;
			// Always true after the instanceof test.
			if (document != null) {
				// Iterate through all the elements in the document, be it
				// nested or not
				Iterator<?> elementsIt = document.getRootElement().getDescendants();
				while (elementsIt.hasNext()) {
					Object element = elementsIt.next();
					if (element instanceof Element) {
						Element xmlElement = (Element) element;
						// Add the element to the collection
						leaves.add(xmlElement);
					}
				}
			}
		}

		return leaves.toArray();
	}

	@Override
	public void dispose() {}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
