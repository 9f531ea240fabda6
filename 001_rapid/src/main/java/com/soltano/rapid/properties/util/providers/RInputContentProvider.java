/*
 * Supplies the input schema tree. The root rows come from a given Document, or from the inbound
 * schema that XSDManager builds for an activity or an RInput. Each row expands into its nested
 * element and attribute declarations. Parents aren't tracked, and every branch of getElements
 * returns an array, which is empty when nothing applies.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Provides the tree with objects (input).
 * 
 */
public class RInputContentProvider implements ITreeContentProvider {

	/** An element tag */
	private static final String TAG_ELEMENT = "element";
	/** An attribute tag */
	private static final String TAG_ATTRIBUTE = "attribute";

	@Override
	public Object[] getChildren(Object parentElement) {
		List<Element> children = new LinkedList<Element>();
		if (parentElement instanceof Element) {
			Element parent = (Element) parentElement;
			Namespace ns = parent.getNamespace();
			// Element children are listed before attribute children, so a row shows nested
			// elements first; children with other tags are skipped.
			for (Element child : (List<Element>) parent.getChildren(TAG_ELEMENT, ns))
				children.add(child);
			for (Element child : (List<Element>) parent.getChildren(TAG_ATTRIBUTE, ns))
				children.add(child);
		}
		return children.toArray();
	}

	@Override
	public Object getParent(Object element) {
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {
		if (element instanceof Element) {
			// Any child tag counts here, while getChildren keeps only element and attribute tags.
			if (((Element) element).getChildren().isEmpty())
				return false;
			return true;
		}
		return false;
	}

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof Document) {
			// A Document is used as it is: its root's direct children become the top rows.
			return ((Document) inputElement).getRootElement().getChildren().toArray(new Element[0]);
		} else if (inputElement instanceof RAbstractActivity) {
			// The activity whose input will be returned
			RAbstractActivity activity = (RAbstractActivity) inputElement;

			// The schema is loaded with a NullProgressMonitor, so no progress is reported.
			IProgressMonitor mon = new NullProgressMonitor();
			Document document = XSDManager.getInstance().getInboundXSD(activity, mon);

			if (document != null) {
				return document.getRootElement().getChildren().toArray(new Element[0]);
			}
			return new Element[0];
		} else if (inputElement instanceof RInput) {
			// The input whose schema will be returned
			RInput input = (RInput) inputElement;

			IProgressMonitor mon = new NullProgressMonitor();
			// Takes the same path as for an activity, but uses the RInput overload of
			// getInboundXSD.
			Document document = XSDManager.getInstance().getInboundXSD(input, mon);

			if (document != null) {
				return document.getRootElement().getChildren().toArray(new Element[0]);
			}
			return new Element[0];
		}
		// Any other input, including null, gives an empty tree.
		return new Element[0];
	}

	@Override
	public void dispose() {}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
