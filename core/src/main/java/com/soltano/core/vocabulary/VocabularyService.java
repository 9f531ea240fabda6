package com.soltano.core.vocabulary;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.dom.uiml.D_Class;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;

/**
 * Gives the widget classes of the UIML vocabularies shipped in /vocabulary of the core plug-in.
 * Each vocabulary is read once, so its classes are the same objects on every call.
 */
public class VocabularyService {

	private static VocabularyService instance;

	private final Map<String, List<D_Class>> vocabularies = new HashMap<String, List<D_Class>>();

	private VocabularyService() {
	}

	public static synchronized VocabularyService getInstance() {
		if (instance == null) {
			instance = new VocabularyService();
		}
		return instance;
	}

	/**
	 * @return the widget classes of the vocabulary; none if it cannot be read
	 */
	public synchronized List<D_Class> getPartDClasses(String vocabularyName) {
		// Failed reads are cached too, as an empty list, so a vocabulary is never read twice.
		List<D_Class> classes = vocabularies.get(vocabularyName);
		if (classes == null) {
			classes = new ArrayList<D_Class>();
			// The name maps to a class-path resource: "generic" is read from
			// "/vocabulary/generic.uiml". A missing resource makes the parse fail, and the error
			// is logged.
			try (InputStream in = VocabularyService.class.getResourceAsStream("/vocabulary/" + vocabularyName + ".uiml")) {
				Element root = new SAXBuilder().build(in).getRootElement();
				// Finds d-class elements at any depth, in document order.
				for (Iterator<?> it = root.getDescendants(new ElementFilter("d-class")); it.hasNext();) {
					classes.add(new D_Class((Element) it.next()));
				}
			} catch (Exception e) {
				SoltanoLogger.error("com.soltano.core", "Unable to read the vocabulary " + vocabularyName, e);
			}
			vocabularies.put(vocabularyName, classes);
		}
		// This is the cached list itself, so a caller that changes it changes what later calls
		// return.
		return classes;
	}

	/**
	 * @return the widget class of that id, or null if the vocabulary has none
	 */
	public D_Class getPartDClass(String vocabularyName, String className) {
		for (D_Class dClass : getPartDClasses(vocabularyName)) {
			// Every d-class is expected to carry an id; a class without one would throw here.
			if (dClass.getId().equals(className)) {
				return dClass;
			}
		}
		return null;
	}
}
