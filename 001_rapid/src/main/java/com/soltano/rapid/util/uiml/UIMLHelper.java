package com.soltano.rapid.util.uiml;

import com.soltano.dom.IElement;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLElement;

import java.util.List;

/**
 * Singleton helper UIML class.
 *
 */
public class UIMLHelper {

	/**
	 * Lazily created on first use. The null check is not synchronized.
	 */
	private static UIMLHelper instance = null;
		
	private UIMLHelper() {
	}
	
	public static UIMLHelper getInstance() {
		if (instance == null) {
			instance = new UIMLHelper();
		}
		return instance;
	}

	/**
	 * Given a part ID, returns the corresponding part within a structured
	 * element. Returns null if no Part could be successfully retrieved.
	 * 
	 * @param el
	 *            The structured element that the Part resides in
	 * @param partID
	 *            The ID of the Part to be retrieved
	 * @return the matching Part, or null if none was found
	 */
	public Part getPartFromStructuredElement(UIMLElement el, String partID) {
		// Returns the first matching descendant in the order getDescendants gives. A null partID
		// never matches, because equals is called on the element's ID.
		List<IElement> parts = el.getDescendants("part");
		for (IElement nextElement : parts) {
			if ((nextElement instanceof Part) && (nextElement.getId().equals(partID))) {
				return (Part)nextElement;
			}
		} return null;
	}
}
