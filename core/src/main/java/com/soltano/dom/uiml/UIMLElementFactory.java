/*
 * Makes the wrapper class for each UIML tag name and appends new elements of the supported kinds
 * under a parent. Each public create method passes a fixed tag name to create, which checks that
 * the parent still belongs to its document before adding the child. The casts in these methods
 * rely on createWrapper mapping that tag to the matching subclass.
 */
package com.soltano.dom.uiml;

import com.soltano.dom.exception.ModelException;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Creates UIML elements under their parent, and the wrapper class for each tag name.
 */
public class UIMLElementFactory {

	private UIMLElementFactory() {
	}

	public static Part createPart(UIMLElement parent) throws ModelException {
		return (Part) create(parent, "part");
	}

	public static Event createEvent(Behavior behavior) throws ModelException {
		return (Event) create(behavior, "event");
	}

	public static Handler createHandler(Event event) throws ModelException {
		return (Handler) create(event, "handler");
	}

	public static Param createParam(Handler handler) throws ModelException {
		return (Param) create(handler, "param");
	}

	public static ReturnValue createReturnValue(Handler handler) throws ModelException {
		return (ReturnValue) create(handler, "return-value");
	}

	/**
	 * Appends a new element to the parent.
	 * 
	 * @throws ModelException if the parent has been removed from its document
	 */
	private static UIMLElement create(UIMLElement parent, String tagName) throws ModelException {
		// The returned document is discarded; the call runs only for its check, which throws
		// ModelException when the parent has been removed, so no element is ever added under a
		// detached parent.
		parent.getDocument();
		return parent.addChild(tagName);
	}

	/**
	 * @return the children of the element that have the given wrapper class
	 */
	@SuppressWarnings("unchecked")
	static <T> List<T> childrenOf(UIMLElement element, Class<T> type) {
		// Only direct children are examined, in document order, and each is kept when it is an
		// instance of type, so subclasses of type also match.
		List<T> result = new ArrayList<T>();
		for (UIMLElement child : element.getChildren()) {
			if (type.isInstance(child)) {
				result.add((T) child);
			}
		}
		return result;
	}

	static UIMLElement createWrapper(UIMLDocument document, Element element) {
		String name = element.getName();
		// The tag names are compared exactly, so case matters.
		if (name.equals("uiml")) {
			return new UIML(document, element);
		} else if (name.equals("interface")) {
			return new Interface(document, element);
		} else if (name.equals("structure")) {
			return new Structure(document, element);
		} else if (name.equals("template")) {
			return new Template(document, element);
		} else if (name.equals("part")) {
			return new Part(document, element);
		} else if (name.equals("behavior")) {
			return new Behavior(document, element);
		} else if (name.equals("event")) {
			return new Event(document, element);
		} else if (name.equals("handler")) {
			return new Handler(document, element);
		} else if (name.equals("param")) {
			return new Param(document, element);
		} else if (name.equals("return-value")) {
			return new ReturnValue(document, element);
		}
		// Any tag not listed, including one that merely differs in case, gets the plain
		// UIMLElement wrapper.
		return new UIMLElement(document, element);
	}
}
