package com.soltano.dom.uiml;

import com.soltano.dom.IElement;
import com.soltano.dom.exception.ModelException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.filter.ElementFilter;

/**
 * Wraps one element of a UIML document. The document hands out one wrapper per element, so
 * wrappers can be compared with equals and kept in collections.
 */
public class UIMLElement implements IElement {

	/**
	 * The document that created this wrapper; it stays set after the element is removed.
	 */
	private UIMLDocument document;
	private Element element;

	UIMLElement(UIMLDocument document, Element element) {
		this.document = document;
		this.element = element;
	}

	Element getElement() {
		return element;
	}

	public String getId() {
		return getAttribute("id");
	}

	public void setId(String id) {
		setAttribute("id", id);
	}

	public String getName() {
		return getAttribute("name");
	}

	public void setName(String name) {
		setAttribute("name", name);
	}

	/**
	 * @return the handle attribute, or the id when the element has no handle
	 */
	public String getHandle() {
		String handle = getAttribute("handle");
		// An empty handle attribute is kept; only a missing one falls back to the id.
		return handle != null ? handle : getId();
	}

	/**
	 * @throws ModelException if the element has been removed from its document
	 */
	public UIMLDocument getDocument() throws ModelException {
		// A removed element no longer belongs to any JDOM document, so the check fails for it and
		// for any element below it.
		if (element.getDocument() != document.getJDOMDocument()) {
			throw new ModelException("The element <" + element.getName() + "> is not part of a document");
		}
		return document;
	}

	/**
	 * @return the parent element, or null for the root or a removed element
	 */
	public UIMLElement getParent() {
		// The root's parent is the JDOM document, not an element, so it gives null too.
		Element parent = element.getParentElement();
		return parent == null ? null : document.wrap(parent);
	}

	public List<UIMLElement> getChildren() {
		// A new list each call; changing it leaves the element alone.
		List<UIMLElement> children = new ArrayList<UIMLElement>();
		for (Object child : element.getChildren()) {
			children.add(document.wrap((Element) child));
		}
		return children;
	}

	/**
	 * @return all elements below this one with the given tag name, in document order
	 */
	public List<IElement> getDescendants(String tagName) {
		List<IElement> result = new ArrayList<IElement>();
		for (UIMLElement descendant : getAllDescendants()) {
			// Compares the local name only, whatever the namespace.
			if (descendant.element.getName().equals(tagName)) {
				result.add(descendant);
			}
		}
		return result;
	}

	/**
	 * @return all elements below this one of the given wrapper class, in document order
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> getDescendants(Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (UIMLElement descendant : getAllDescendants()) {
			// The wrapper class comes from the tag name, so unknown tags only match UIMLElement
			// itself.
			if (type.isInstance(descendant)) {
				result.add((T) descendant);
			}
		}
		return result;
	}

	private List<UIMLElement> getAllDescendants() {
		List<UIMLElement> result = new ArrayList<UIMLElement>();
		// The element itself is not among its descendants.
		for (Iterator<?> it = element.getDescendants(new ElementFilter()); it.hasNext();) {
			result.add(document.wrap((Element) it.next()));
		}
		return result;
	}

	public void remove(UIMLElement child) {
		// Only a direct child is removed; for any other element nothing changes and no listener is
		// told.
		if (element.removeContent(child.element)) {
			document.setDirty();
		}
	}

	public void removeAll(Collection<?> children) {
		// Each item must be a UIMLElement; when a cast fails, the items before it stay removed.
		for (Object child : children) {
			remove((UIMLElement) child);
		}
	}

	/**
	 * Appends a new child element with the given tag name and returns its wrapper.
	 */
	UIMLElement addChild(String tagName) {
		// Takes the parent's namespace so getChild, which searches that namespace, finds the new
		// child.
		Element child = new Element(tagName, element.getNamespace());
		element.addContent(child);
		// Listeners are told before the wrapper of the new child exists.
		document.setDirty();
		return document.wrap(child);
	}

	UIMLElement getChild(String tagName) {
		// The first matching child only.
		Element child = element.getChild(tagName, element.getNamespace());
		return child == null ? null : document.wrap(child);
	}

	protected String getAttribute(String name) {
		return element.getAttributeValue(name);
	}

	/**
	 * Sets or, for a null value, removes an attribute and marks the document dirty.
	 */
	protected void setAttribute(String name, String value) {
		// Marks the document dirty even when nothing changed, such as removing an absent
		// attribute.
		if (value == null) {
			element.removeAttribute(name);
		} else {
			element.setAttribute(name, value);
		}
		document.setDirty();
	}
}
