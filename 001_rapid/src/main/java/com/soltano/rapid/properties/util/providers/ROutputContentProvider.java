/*
 * Supplies the tree of output elements that are available for mapping. The root rows come from the
 * outbound schema of an activity or from a given Document. getChildren lists nested element
 * declarations and adds one FakeNode placeholder under any element named g:content or lying inside
 * one. Parents are tracked, and hasChildren is decided by running getChildren.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.properties.map.FakeNode;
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
 * Provides the tree with the elements that are available for mapping.
 * 
 */
public class ROutputContentProvider implements ITreeContentProvider {

	/** An element tag */
	private static final String TAG_ELEMENT = "element";

	@Override
	public Object[] getChildren(Object parentElement) {
		List<Object> children = new LinkedList<Object>();
		if (parentElement instanceof Element) {
			Element parent = (Element) parentElement;
			for (Element child : (List<Element>) parent.getChildren(TAG_ELEMENT, parent.getNamespace()))
				children.add(child);

			// Check if it is a content tag
			Element current = parent;
			// Walks up from the parent toward the root, and the first ancestor-or-self named
			// "g:content" adds a single FakeNode and stops the walk; for example, an element
			// inside g:content gets its element children plus one FakeNode.
			while (current != null) {
				String name = current.getAttributeValue("name");
				if ("g:content".equals(name)) {
					// Add the fake node that holds the content
					FakeNode node = new FakeNode(parent);
					children.add(node);
					break;
				}
				// getParentElement returns null at the root, which ends the loop.
				current = current.getParentElement();
			}
		}
		return children.toArray();
	}

	@Override
	public Object getParent(Object element) {
		// A FakeNode reports the element it was built for as its parent.
		if (element instanceof Element)
			return ((Element) element).getParentElement();
		else if (element instanceof FakeNode)
			return ((FakeNode) element).getParent();
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		// Building the real child list keeps the expander in line with what getChildren shows,
		// including FakeNode rows, but it repeats the ancestor walk on each call.
		Object[] kids = getChildren(element);
		if (kids.length > 0)
			return true;
		return false;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Document) {
			return ((Document) inputElement).getRootElement().getChildren().toArray(new Element[0]);
		} else if (inputElement instanceof RAbstractActivity) {
			// The activity whose output will be returned
			RAbstractActivity activity = (RAbstractActivity) inputElement;

			IProgressMonitor mon = new NullProgressMonitor();
			Document document = XSDManager.getInstance().getOutboundXSD(activity, mon);
			// When there is no outbound schema, the tree is empty.
			if (document != null) {
				return document.getRootElement().getChildren().toArray(new Element[0]);
			}
			return new Element[0];
		}
		return new Element[0];
	}

	@Override
	public void dispose() {}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
