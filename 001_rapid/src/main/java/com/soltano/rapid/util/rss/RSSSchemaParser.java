/*
 * Flattens an XML Schema held as a JDOM document and wraps the result under a new named element.
 * parseRSSSchema runs a fixed sequence on the single shared instance. reformatSchema lifts
 * attributes and named declarations and strips annotations, text and comments. reduceSchema
 * records moves in nodesToMove and removals in nodesToDelete, buildNewSchema applies the moves,
 * the removals follow, and addAliasElement copies the result into a new document. The input
 * document is changed in place.
 */
package com.soltano.rapid.util.rss;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jdom.Comment;
import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Text;

public class RSSSchemaParser {

	private static RSSSchemaParser instance = null;

	private List<Element> nodesToDelete = new LinkedList<Element>();

	/**
	 * Pairs are stored flat: the even index is the new parent and the odd index is the node to
	 * move, so reduceSchema always adds two entries at once.
	 */
	private List<Element> nodesToMove = new LinkedList<Element>();

	public static RSSSchemaParser getInstance() {
		if (instance == null) {
			instance = new RSSSchemaParser();
		}

		return instance;
	}

	public Document parseRSSSchema(Document schema, String collectionName) {
		// Cleared so that entries from an earlier call are not replayed.
		nodesToDelete.clear();
		nodesToMove.clear();
		reformatSchema(schema);
		reduceSchema(schema);
		// Moves must run before the delete, because detaching a complexType or sequence first
		// would drop the declarations still nested inside it.
		buildNewSchema();
		deleteEverything(nodesToDelete, new LinkedList<Element>());

		return addAliasElement(schema, collectionName);
	}

	private Document reformatSchema(Document schema) {
		List<Element> attributesList = new LinkedList<Element>();
		List<Element> annotationsList = new LinkedList<Element>();
		List<Element> abductorsList = new LinkedList<Element>();
		List<Element> abducteesList = new LinkedList<Element>();
		List<Content> textAndCommentsList = new LinkedList<Content>();

		// Find attributes, annotations, abductors & textNcomments
		for (Iterator<?> j = schema.getRootElement().getDescendants(); j
				.hasNext();) {
			Object child = j.next();
			if ((child instanceof Text) || (child instanceof Comment)) {
				textAndCommentsList.add((Content) child);
			} else {
				Element element = (Element) child;
				String agentName = element.getName();

				// Does IT have a name?
				if (element.getAttribute("name") != null) {
					abducteesList.add(element); // Abductee
				}

				if ("attribute".equals(agentName)) {
					attributesList.add(element);
				} else if ("annotation".equals(agentName)) {
					annotationsList.add(element);
				} else { // Does it have a type?
					if (element.getAttribute("type") != null) {
						abductorsList.add(element); // Abductor
					}
				}
			}
		}

		refactorAttributes(attributesList);
		moveAbductedChilderen(abducteesList, abductorsList);
		deleteEverything(annotationsList, attributesList);
		deleteCommentsNTextNodes(textAndCommentsList);

		return schema;
	}

	private void deleteCommentsNTextNodes(List<Content> textAndComments) {
		for (Content child : textAndComments) {
			child.detach();
		}
	}

	/**
	 * Appends a clone of each attribute to the parent of its nearest enclosing element, prefixed
	 * with that element's name. For example, attribute 'href' inside element 'link' becomes a
	 * sibling of link named 'link@href'. The originals are removed later by deleteEverything.
	 */
	private void refactorAttributes(List<Element> attributes) {
		for (Element attribute : attributes) {
			Element clone = (Element) attribute.clone();
			Element parentElement = findAncestorElement(attribute);

			if (parentElement != null) {
				String parentElementName = findParentElementName(attribute);

				parentElement.getParentElement().getChildren().add(clone);

				String attributeName = clone.getAttributeValue("name");

				clone.setAttribute("name", parentElementName + "@" + attributeName);
			}
		}
	}

	/**
	 * Moves each named declaration under every typed element whose type value contains its name as
	 * a substring; for example, type 'tns:itemType' contains name 'item'. A declaration matched by
	 * several typed elements is moved each time and ends under the last one in list order.
	 */
	private void moveAbductedChilderen(List<Element> abductees,
			List<Element> abductors) {
		for (Element abductor : abductors) {
			for (Element abductee : abductees) {
				if (abductor.getAttributeValue("type").contains(
						abductee.getAttributeValue("name"))
						&& !abductee.equals(abductor)
						&& abductee != abductor.getParent()) {
					abductor.addContent(abductee.detach());
				}
			}
		}
	}

	private void deleteEverything(List<Element> detachElementsList,
			List<Element> removeContentElementsList) {
		for (Element detachElement : detachElementsList) {
			if (detachElement != null) {
				detachElement.detach();
			}
		}

		for (Element removeContentElement : removeContentElementsList) {
			removeContentElement.getParentElement().removeContent(
					removeContentElement);
		}
	}

	/**
	 * Checks the given node itself first, then its ancestors. Returns null when none is named
	 * 'element', as for a top-level declaration under the schema root.
	 */
	private Element findAncestorElement(Element child) {
		Element parent = child;

		while (parent != null && !parent.getName().equals("element")) {
			parent = parent.getParentElement();
		}

		return parent;
	}

	private String findParentElementName(Element child) {
		Element parent = child.getParentElement();

		String parentName = parent.getName();
		while (!"element".equals(parentName)) {
			parent = parent.getParentElement();
			parentName = parent.getName();
		}

		return parent.getAttributeValue("name");
	}

	/**
	 * Records work only. Each element or attribute is paired with its nearest enclosing 'element',
	 * which lifts it out of complexType and sequence wrappers. Top-level declarations get a null
	 * ancestor and stay where they are.
	 */
	private void reduceSchema(Document schema) {
		Iterator<?> iter = schema.getRootElement().getDescendants();
		Element ancestor;

		while (iter.hasNext()) {
			Object child = iter.next();

			if (!((child instanceof Text) || (child instanceof Comment))) {

				Element element = (Element) child;
				String agentName = element.getName();

				if (agentName.equals("element") || agentName.equals("attribute")) {
					ancestor = findAncestorElement((Element) element.getParent());
					if (ancestor != null) {
						nodesToMove.add(ancestor);
						nodesToMove.add(element);
					}
				} else if (agentName.equals("simpleType")) {
					if (element.getChild("restriction") == null) {
						nodesToDelete.add(element);
					} else {
						nodesToMove.add(element.getParentElement());
						nodesToMove.add(element);
					}
				} else if (agentName.equals("complexType")
						|| agentName.equals("sequence")) {
					nodesToDelete.add(element);
				} else if (agentName.equals("annotation")) {
					nodesToDelete.add(element);
				}
			}
		}
	}

	public void buildNewSchema() {
		for (int i = 0; i < nodesToMove.size(); i += 2) {
			Element ancestor = nodesToMove.get(i);
			Element agent = nodesToMove.get(i + 1);

			if (!ancestor.equals(agent)) {
				ancestor.addContent(agent.detach());
			}
		}
	}

	/**
	 * The schema element is emptied and cloned as the new root. Its first child becomes a new
	 * 'element' in the same namespace, named collectionName, which receives clones of the removed
	 * children. Without a schema element the document has no root.
	 */
	private Document addAliasElement(Document schema, String collectionName) {
		Document newDoc = new Document();

		Element schemaElement = getSchemaElement(schema);

		newDoc.setDocType(schema.getDocType());
		newDoc.setBaseURI(schema.getBaseURI());

		if (schemaElement != null) {
			List<?> className = schemaElement.removeContent();
			
			Element newSchemaElement = (Element) schemaElement.clone();
			newDoc.addContent(newSchemaElement);

			Element aliasElement = new Element("element", newSchemaElement
					.getNamespace());
			aliasElement.setAttribute("name", collectionName);

			newSchemaElement.addContent(0, aliasElement);

			// Add classElements to the aliasElement
			Element clone;
			@SuppressWarnings("unchecked")
			Iterator<Content> iter = (Iterator<Content>) className.iterator();
			
			while (iter.hasNext()) {
				clone = (Element)(iter.next()).clone(); 
				aliasElement.addContent(clone);
			}
		}
		return newDoc;
	}

	private Element getSchemaElement(Document schema) {
		Element schemaElement = null;
		Element root = schema.getRootElement();

		if (root == null) {
			return null;
		}

		if (root.getName().contains("schema")) {
			schemaElement = root;
		}

		// Schema is namespaced - a pity, but at least we can try and help.
		Iterator<?> objectsIter = root.getDescendants();
		while (objectsIter.hasNext() && schemaElement == null) {
			Object currentObject = objectsIter.next();
			if (currentObject instanceof Element) {
				Element currentElement = (Element) currentObject;

				if (currentElement.getName().contains("schema")) {
					schemaElement = currentElement;
				}
			}
		}
		return schemaElement;
	}
}
