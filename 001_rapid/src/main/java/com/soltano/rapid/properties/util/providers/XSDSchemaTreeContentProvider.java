/*
 * Supplies the inbound schema as a tree. The root rows come from XSDManager for an activity, or
 * straight from a Document. Each row expands into its nested element declarations. The list fields
 * are rebuilt on every call.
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

public class XSDSchemaTreeContentProvider implements ITreeContentProvider {
	private static final String TAG_ELEMENT = "element";
	
	private List<Element> returnList;
	private List<Element> childList;

	/** return all the children of the given element from the tree **/
	public Object[] getChildren(Object element) {
		childList = new LinkedList<Element>();
		if (element instanceof Element) {
			Element xmlElement = (Element) element;
			// Only children tagged element in the parent's own namespace are listed; other tags
			// are skipped.
			for(Element child : (List<Element>)xmlElement.getChildren(TAG_ELEMENT, xmlElement.getNamespace())) {
				childList.add(child);
			}
		}
		return childList.toArray();
	}

	/** gets the parent element of the given element **/
	public Object getParent(Object element) {
		return null;
	}

	/** checks if the given element has children **/
	public boolean hasChildren(Object element) {
		if (element instanceof Element) {
			// Any child tag counts here, while getChildren keeps only element tags.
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
			IProgressMonitor mon = new NullProgressMonitor();
			// The schema is loaded with a NullProgressMonitor, so no progress is shown; a missing
			// schema leaves the list empty.
			Document inboundXSD = XSDManager.getInstance().getInboundXSD(input, mon);
			if(inboundXSD != null) {
				for(Element start : (List<Element>)inboundXSD.getRootElement().getChildren()) {
					returnList.add(start);
				}
			}
		}
		// A Document input is read directly, and its root's children become the top rows.
		if (inputElement instanceof Document) {
			Document document = (Document) inputElement;
			if (document != null) {
				for(Element start : (List<Element>)document.getRootElement().getChildren()) {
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
