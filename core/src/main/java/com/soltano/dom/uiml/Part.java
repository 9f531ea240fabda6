package com.soltano.dom.uiml;

import org.jdom.Element;

/**
 * A UIML part: a screen or a widget of the vocabulary class given by its class attribute.
 */
public class Part extends UIMLElement {

	Part(UIMLDocument document, Element element) {
		super(document, element);
	}

	public String getAlias() {
		return getAttribute("alias");
	}

	public void setAlias(String alias) {
		setAttribute("alias", alias);
	}

	/**
	 * @return the vocabulary class of the part, e.g. G:Button
	 */
	public String getPartClass() {
		return getAttribute("class");
	}

	public void setPartClass(String partClass) {
		setAttribute("class", partClass);
	}

	/**
	 * Returns the behavior of the nearest enclosing element that has one. Without one, and with
	 * create set, a new behavior is added to the enclosing interface (or to the part itself when
	 * it is not inside an interface); otherwise null is returned.
	 */
	public Behavior getAvailableBehavior(boolean create) {
		UIMLElement owner = this;
		// The walk starts at the part itself, so the part's own behavior wins over any enclosing
		// one.
		for (UIMLElement element = this; element != null; element = element.getParent()) {
			UIMLElement behavior = element.getChild("behavior");
			if (behavior != null) {
				return (Behavior) behavior;
			}
			// The owner check keeps only the nearest interface, even when interfaces are nested.
			if (element instanceof Interface && owner == this) {
				owner = element;
			}
		}
		// With no interface above it, the new behavior goes into the part itself.
		return create ? (Behavior) owner.addChild("behavior") : null;
	}
}
