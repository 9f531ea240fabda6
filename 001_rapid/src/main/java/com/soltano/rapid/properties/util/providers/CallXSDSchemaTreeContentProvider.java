/*
 * Feeds a tree viewer with the outbound schema of an activity. The top rows are the children of
 * the schema root that XSDManager returns, and each row expands into all of its child elements.
 * The list fields are rebuilt on every call, and no parent is ever reported.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.jdom.Document;
import org.jdom.Element;

public class CallXSDSchemaTreeContentProvider implements ITreeContentProvider {
	
	private List<Element> returnList;
	private List<Element> childList;

	/** return all the children of the given element from the tree **/
	public Object[] getChildren(Object element) {
		// Rebuilt on each call; a non-Element yields an empty array.
		childList = new LinkedList<Element>();
		if (element instanceof Element) {
			for(Element child : (List<Element>)((Element)element).getChildren()) {
				childList.add(child);
			}
		}
		return childList.toArray();
	}

	/** gets the parent element of the given element **/
	public Object getParent(Object element) {
		// Returning null reports every element as having no parent.
		return null;
	}

	/** checks if the given element has children **/
	public boolean hasChildren(Object element) {
		if (element instanceof Element) {
			// Counts every child element, whatever its tag, which matches what getChildren
			// returns.
			if(((Element)element).getChildren().isEmpty()) {
				return false;
			}
			return true;
		}
		return false;
	}

	/** returns the initial list of elements in the tree **/
	public Object[] getElements(Object inputElement) {
		returnList = new LinkedList<Element>();
		if (inputElement instanceof RAbstractActivity) {
			RAbstractActivity input = (RAbstractActivity)inputElement;
			// The schema is loaded with a NullProgressMonitor, so no progress is reported from
			// here.
			IProgressMonitor mon = new NullProgressMonitor();
			Document outboundXSD = XSDManager.getInstance().getOutboundXSD(input, mon);
			// When no outbound schema is available, the tree stays empty.
			if(outboundXSD != null) {
				for(Element start : (List<Element>)outboundXSD.getRootElement().getChildren()) {
					returnList.add(start);
				}
			}
		}
		return returnList.toArray();
	}

	public void dispose() {
		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		
	}

}
