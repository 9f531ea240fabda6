package com.soltano.dom.uiml;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * A UIML behavior: the events of the parts and their handlers.
 */
public class Behavior extends UIMLElement {

	Behavior(UIMLDocument document, Element element) {
		super(document, element);
	}

	/**
	 * @return the events bound to the part with the given id
	 */
	public List<Event> getEventsByPartName(String partName) {
		List<Event> events = new ArrayList<Event>();
		for (Event event : UIMLElementFactory.childrenOf(this, Event.class)) {
			// A null part name matches no event and gives an empty list.
			if (partName != null && partName.equals(event.getPartName())) {
				events.add(event);
			}
		}
		return events;
	}
}
