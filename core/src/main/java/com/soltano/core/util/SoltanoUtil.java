package com.soltano.core.util;

import com.soltano.core.vocabulary.VocabularyService;
import com.soltano.dom.uiml.D_Class;
import com.soltano.dom.uiml.D_Property;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.UIMLElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers over UIML documents and their vocabulary.
 */
public final class SoltanoUtil {

	/** The vocabulary of the interfaces' widget classes. */
	private static final String VOCABULARY = "Generic_1.3_Soltano_1.0";

	private SoltanoUtil() {
	}

	/**
	 * Describes the properties that the vocabulary gives the class of a part.
	 * 
	 * @param doc the document holding the part
	 * @param partId the id of the part
	 * @param byAlias true to key the properties by their alias, false to key them by their name
	 * @return the properties; none if the part or its class is unknown
	 */
	public static Map<String, D_PropertyInformation> getD_Properties(UIMLDocument doc, String partId, boolean byAlias) {
		// A new map on every call, so callers may change it.
		Map<String, D_PropertyInformation> properties = new HashMap<String, D_PropertyInformation>();
		UIMLElement part = doc.getElement(partId);
		// An unknown id or an element that is not a part gives an empty map.
		if (part instanceof Part) {
			D_Class dClass = VocabularyService.getInstance().getPartDClass(VOCABULARY, ((Part) part).getPartClass());
			if (dClass != null) {
				// When two properties share a key, such as the same alias with byAlias, the later
				// one replaces the earlier.
				for (D_Property property : dClass.getD_Properties()) {
					properties.put(byAlias ? property.getAlias() : property.getName(),
							new D_PropertyInformation(property.getName(), property.getAlias(), property.getType()));
				}
			}
		}
		return properties;
	}
}
