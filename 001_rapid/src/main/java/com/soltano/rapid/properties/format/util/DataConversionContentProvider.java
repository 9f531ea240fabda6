package com.soltano.rapid.properties.format.util;

import com.soltano.rapid.RDataConversion;
import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.RDateFormat;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The content provider class is responsible for providing objects to the view.
 */
public class DataConversionContentProvider implements ITreeContentProvider {

	/**
	 * Rebuilt on every getElements call; holds the top-level elements last handed to the viewer.
	 */
	private List<Element> returnList;
	
	/**
	 * Rebuilt on every getChildren call, so it only reflects the most recent parent asked for.
	 */
	private List<Element> childList;

	/** WSDL_SEQUENCE - the wsdl XML sequence element */
	private static final String WSDL_SEQUENCE = "sequence";
	
	/** FORMAT_SYMBOL - the attribute key for the format symbol */
	protected static final String FORMAT_SYMBOL = "symbol";

	/**
	 * Maps a dotted element path to its format symbol; entries are only added, never cleared, so
	 * symbols from an earlier input stay while the provider lives.
	 */
	private Map<String, String> pathsToSymbols = new HashMap<String, String>();

	/**
	 * Returns the children elements of the given input element.
	 * 
	 * @param input The input element
	 */
	@SuppressWarnings("unchecked")
	public Object[] getChildren(Object input) {
		childList = new LinkedList<Element>();
		if (input instanceof Element) {
			Element inputElement = ((Element) input);
			List<Element> children = inputElement.getChildren();
			Iterator<Element> iterator = children.iterator();
			while (iterator.hasNext()) {
				Object nextElement = iterator.next();
				if (nextElement instanceof Element) {
					Element element = (Element) nextElement;
					// Sequence elements are not shown themselves; their children are lifted up one
					// level in their place.
					if (!WSDL_SEQUENCE.equals(element.getName())) {
						attachSymbol(element);
						childList.add(element);
					}
					
					// case: if the element is really a sequence element,
					// grab all the children of that sequence element
					else {
						if (element.getChildren() != null) {
							for (Iterator<Object> childrenIterator = element.getChildren().iterator(); childrenIterator
								.hasNext();) {
								// The cast assumes every child of a sequence is an Element.
								Element nextChild = (Element) childrenIterator
										.next();
								attachSymbol(nextChild);
							}

							// Children keep their real parent, so their paths still include the
							// sequence's ancestors but not the sequence, which has no name
							// attribute.
							childList.addAll(element.getChildren());
						}
					}
				}
			}
		}
		return childList
				.toArray();
	}

	/**
	 * Returns true if the given input element has children elements; otherwise
	 * false.
	 * 
	 * @param input The input element
	 */
	public boolean hasChildren(Object input) {
		if (input instanceof Element) {
			Element inputElement = (Element) input;
			List<Element> children = inputElement
					.getChildren();
			return !children.isEmpty();
		}
		return false;
	}

	/**
	 * Returns the elements to display in this viewer when the viewer's input is
	 * set to the given element.
	 * 
	 * @param input The input element
	 */
	@SuppressWarnings("unchecked")
	public Object[] getElements(Object input) {
		returnList = new LinkedList<Element>();
		if (input instanceof RDataConversion) {
			RDataConversion inputFile = (RDataConversion) input;
			XSDManager xsdManager = XSDManager.getInstance();

			// Must run before attachSymbol is called below, or no symbols would be found for the
			// inbound XSD elements.
			storeExistingFormats(inputFile);

			Document doc = xsdManager.getInboundXSD(inputFile,
					new NullProgressMonitor());
			// With no inbound XSD the viewer gets an empty array.
			if (doc != null) {
				List<Element> docElements = doc.getRootElement().getChildren();
				Iterator<Element> iterator = docElements.iterator();
				while (iterator.hasNext()) {
					Object nextElement = iterator.next();
					if (nextElement instanceof Element) {
						Element element = (Element) nextElement;
						attachSymbol(element);
						returnList.add(element);
					}
				}
			}
		}
		return returnList.toArray();
	}

	/**
	 * Stores the existing formats of the given data conversion.
	 * 
	 * This method maps the XSD element path to the format symbol.
	 * 
	 * @param inputFile The RDataConversion file that was selected.
	 * 
	 */
	@SuppressWarnings("unchecked")
	private void storeExistingFormats(RDataConversion inputFile) {
		EList<RDataFormat> conversions = inputFile.getConversions();
		if (conversions != null) {
			for (Iterator<RDataFormat> iterator = conversions.iterator(); iterator
					.hasNext();) {
				RDataFormat nextDataFormat = iterator.next();
				String target = nextDataFormat.getTarget();
				String newFormat = nextDataFormat.getNewFormat();
				String symbol = null;
				// Date formats always get "/", whatever their pattern. The checks run in order, so
				// a format holding both "%" and "$" gets "%".
				if (nextDataFormat instanceof RDateFormat) {
					symbol = "/";
				} else if (newFormat != null && newFormat.contains("%")) {
					symbol = "%";
				} else if (newFormat != null && (newFormat.contains("$")
						|| newFormat.contains("€") || newFormat.contains("¥")
						|| newFormat.contains("£"))) {
					symbol = "$";
				} else {
					// Any other non-date format, including a null one, gets "#".
					symbol = "#";
				}
				// A later conversion with the same target replaces the symbol of an earlier one.
				pathsToSymbols.put(target, symbol);
			}
		}
	}

	/**
	 * Attaches the appropriate format symbol to the XSD element.
	 * 
	 * Sets the attribute for the symbol so the user will know the current
	 * outbound format for an element in the XSD
	 * 
	 * @param element The XSD element.
	 * 
	 */
	private void attachSymbol(Element element) {
		// For example, an element named "price" under one named "order" under the unnamed schema
		// root gives "order.price".
		String path = getPath(element, "");
		if (path != null) {
			String symbol = pathsToSymbols.get(path);
			if (symbol != null) {
				// Stores the symbol on the shared XSD element itself, where the label provider
				// reads it back.
				element.setAttribute(FORMAT_SYMBOL, symbol);
			}
		}
	}

	/**
	 * Gets the complete path of a XSD element.
	 * 
	 * Using recursion, this method determines the entire path of a XSD element
	 * to the root. This is needed for displaying the format symbol.
	 * 
	 * @param element The XSD element.
	 * @param path The current path constructed for the XSD element.
	 * 
	 * @return The entire complete path of a given XSD element.
	 */
	private String getPath(Element element, String path) {
		// Stops at the first ancestor without a name attribute, so the path only covers the
		// unbroken run of named elements.
		if (element != null && element.getAttributeValue("name") != null) {
			String more = new StringBuilder(".").append(
					element.getAttributeValue("name")).append(path)
					.toString();
			return getPath(element.getParentElement(), more);
		} else {
			// Drops the leading dot; a nameless element gives the empty path, which only matches a
			// conversion whose target is empty.
			if (path.startsWith(".")) {
				path = path.substring(1);
			}
			return path;
		}
	}

	/**
     * Returns null.
     */
	public Object getParent(Object element) {
		return null;
	}

	/**
	 * Disposes of this content provider. This is called by the viewer when it
	 * is disposed.
	 */
	public void dispose() {

	}

	/**
	 * Notifies this content provider that the given viewer's input has been
	 * switched to a different element.
	 * 
	 * Not implemented.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

}
