package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Provides the rapid xsd tree viewer for authorize window 
 */
public class AuthorizeXSDSchemaContentProvider implements ITreeContentProvider {

	/**
	 * Rebuilt on each call; kept as fields only between calls.
	 */
	private List<Element> returnList;
	private List<Element> childList;
	
	/** return all the children of the given element from the tree **/
	public Object[] getChildren(Object element) {
		// Any object that is not a JDOM Element yields no children.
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
		// Parents are not tracked, so reveal and expand-to-element cannot walk upward.
		return null;
	}

	/** checks if the given element has children **/
	public boolean hasChildren(Object element) {
		// Counts every child element, matching getChildren.
		if (element instanceof Element) {
			if(((Element)element).getChildren().isEmpty()) {
				return false;
			}
			return true;
		}
		return false;
	}

	/** returns the initial list of elements in the tree **/
	public Object[] getElements(Object inputElement) {
		// Only an RInvoke input is read; other inputs give an empty tree, as does a missing
		// authentication schema.
		returnList = new LinkedList<Element>();
		if (inputElement instanceof RInvoke) {
			RInvoke input = (RInvoke)inputElement;
			IProgressMonitor mon = new NullProgressMonitor();
			Document outboundXSD = XSDManager.getInstance().getAuthenticationXSD(input, mon);
			if(outboundXSD != null) {
				for(Element start : (List<Element>)outboundXSD.getRootElement().getChildren()) {
					returnList.add(start);
				}
			}
		}
		return returnList.toArray();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}
