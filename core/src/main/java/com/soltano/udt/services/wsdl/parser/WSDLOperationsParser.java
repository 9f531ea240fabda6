/*
 * Turns a WSDL definition into a list of WSDLOperation values. getServices first indexes every
 * top-level schema declaration reachable from the definition, keyed by kind, namespace and name.
 * It then walks the SOAP bindings, or the port types when no SOAP binding yields any operation.
 * For each operation, createOperation splits the input parts into body parameters and header
 * parameters and builds the return type from the first output part. Types are built recursively
 * from the shared index, and a set of the complex types on the current path stops self-containing
 * types from recursing forever.
 */
package com.soltano.udt.services.wsdl.parser;

import com.soltano.udt.services.wsdl.TypeDefinitionLoader;
import com.soltano.udt.services.wsdl.exceptions.WSDLParserException;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;
import com.soltano.udt.services.wsdl.types.ComplexType;
import com.soltano.udt.services.wsdl.types.ServiceType;
import com.soltano.udt.services.wsdl.types.SimpleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.extensions.schema.Schema;
import javax.wsdl.extensions.schema.SchemaReference;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.wsdl.extensions.soap12.SOAP12Body;
import javax.wsdl.extensions.soap12.SOAP12Header;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the operations of a WSDL document. The types of the message parts are built from the XML
 * Schemas of the types section into trees of simple and complex service types.
 */
public class WSDLOperationsParser {

	/**
	 * Because children filters on this namespace, text nodes and elements of any other namespace
	 * are never examined.
	 */
	private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Returns the operations of the SOAP bindings of the WSDL, or of its port types when it has
	 * no SOAP binding. An operation named in several bindings is returned once.
	 * 
	 * @param url the URL of the WSDL, read when definition is null
	 * @param timeout the timeout in milliseconds for reading the WSDL
	 * @param definition the definition already read from the URL, or null
	 * @throws WSDLParserException if the WSDL cannot be read
	 */
	public List<WSDLOperation> getServices(String url, int timeout, Definition definition) throws WSDLParserException {
		// When a definition is supplied, url and timeout are not used.
		if (definition == null) {
			definition = TypeDefinitionLoader.getWSDLDefinition(url, timeout);
		}
		// The index is built once per call and shared by every operation.
		Map<String, Element> declarations = new HashMap<String, Element>();
		collectDeclarations(definition, declarations, new HashSet<Object>());

		// Operations are keyed by name and kept in insertion order, so when a SOAP 1.1 and a SOAP
		// 1.2 binding both name an operation, only the first binding seen builds it.
		Map<String, WSDLOperation> operations = new LinkedHashMap<String, WSDLOperation>();
		for (Object b : definition.getAllBindings().values()) {
			Binding binding = (Binding) b;
			if (isSOAPBinding(binding)) {
				for (Object o : binding.getBindingOperations()) {
					BindingOperation bindingOperation = (BindingOperation) o;
					if (!operations.containsKey(bindingOperation.getName())) {
						operations.put(bindingOperation.getName(),
								createOperation(definition, bindingOperation.getOperation(), bindingOperation, declarations));
					}
				}
			}
		}
		// Port type operations are built with a null binding operation, so every input part
		// becomes a body parameter and no header parameters are found.
		if (operations.isEmpty()) {
			for (Object p : definition.getAllPortTypes().values()) {
				for (Object o : ((PortType) p).getOperations()) {
					Operation operation = (Operation) o;
					if (!operations.containsKey(operation.getName())) {
						operations.put(operation.getName(), createOperation(definition, operation, null, declarations));
					}
				}
			}
		}
		return new ArrayList<WSDLOperation>(operations.values());
	}

	private boolean isSOAPBinding(Binding binding) {
		for (Object ext : binding.getExtensibilityElements()) {
			// Any SOAP 1.1 or SOAP 1.2 binding element among the extensions qualifies the binding.
			if (ext instanceof SOAPBinding || ext instanceof SOAP12Binding) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The input parts bound to the SOAP body are the parameters (the members of the wrapper
	 * element for document/literal wrapped operations), the parts bound to SOAP headers are the
	 * authentication parameters, and the first output part is the return type.
	 */
	private WSDLOperation createOperation(Definition definition, Operation operation, BindingOperation bindingOperation,
			Map<String, Element> declarations) {
		List<ServiceType> parameters = new ArrayList<ServiceType>();
		List<ServiceType> authentication = new ArrayList<ServiceType>();
		ServiceType returnType = null;

		Message input = operation.getInput() == null ? null : operation.getInput().getMessage();
		if (input != null) {
			// This stays null when no body element is present or when its parts list is null;
			// every input part not bound to a header then counts as a body part.
			List<?> bodyNames = null;
			Set<String> headerNames = new HashSet<String>();
			if (bindingOperation != null && bindingOperation.getBindingInput() != null) {
				for (Object ext : bindingOperation.getBindingInput().getExtensibilityElements()) {
					if (ext instanceof SOAPBody) {
						bodyNames = ((SOAPBody) ext).getParts();
					} else if (ext instanceof SOAP12Body) {
						bodyNames = ((SOAP12Body) ext).getParts();
					} else if (ext instanceof SOAPHeader) {
						addHeader(definition, input, ((SOAPHeader) ext).getMessage(), ((SOAPHeader) ext).getPart(),
								headerNames, authentication, declarations);
					} else if (ext instanceof SOAP12Header) {
						addHeader(definition, input, ((SOAP12Header) ext).getMessage(), ((SOAP12Header) ext).getPart(),
								headerNames, authentication, declarations);
					}
				}
			}
			List<Part> body = new ArrayList<Part>();
			for (Object p : input.getOrderedParts(null)) {
				Part part = (Part) p;
				// For example, with input parts a, b and token, and token bound to a header: if
				// the body lists no parts, body is [a, b]; if it lists only a, body is [a].
				if (bodyNames != null ? bodyNames.contains(part.getName()) : !headerNames.contains(part.getName())) {
					body.add(part);
				}
			}
			// document/literal wrapped: one element part named after the operation
			if (body.size() == 1 && body.get(0).getElementName() != null
					&& body.get(0).getElementName().getLocalPart().equals(operation.getName())) {
				ServiceType wrapper = createType(body.get(0), declarations);
				if (wrapper instanceof ComplexType) {
					parameters.addAll(((ComplexType) wrapper).getMembers().values());
				} else {
					// A wrapper element that is not declared, or not complex, becomes a single
					// parameter.
					parameters.add(wrapper);
				}
			} else {
				for (Part part : body) {
					parameters.add(createType(part, declarations));
				}
			}
		}

		Message output = operation.getOutput() == null ? null : operation.getOutput().getMessage();
		// Only the first output part is used; an operation with no output, or with an output that
		// has no parts, gets a null return type.
		if (output != null && !output.getOrderedParts(null).isEmpty()) {
			returnType = createType((Part) output.getOrderedParts(null).get(0), declarations);
		}
		return new WSDLOperation(operation.getName(), parameters, returnType, authentication);
	}

	private void addHeader(Definition definition, Message input, QName messageName, String partName,
			Set<String> headerNames, List<ServiceType> authentication, Map<String, Element> declarations) {
		// A header with no message name refers to the input message itself.
		Message message = messageName == null ? input : definition.getMessage(messageName);
		Part part = message == null ? null : message.getPart(partName);
		if (part != null) {
			authentication.add(createType(part, declarations));
			// Only a part of the input message is hidden from the body, so a header from another
			// message never removes an input part that happens to have the same name.
			if (message == input) {
				headerNames.add(partName);
			}
		}
	}

	private ServiceType createType(Part part, Map<String, Element> declarations) {
		// Each part starts with an empty recursion guard, so a complex type reused by different
		// parts is expanded in full each time.
		Set<Element> building = new HashSet<Element>();
		if (part.getElementName() != null) {
			Element element = declarations.get(key("element", part.getElementName()));
			if (element != null) {
				return createElementType(element, declarations, building);
			}
			// An element that is not in the index becomes a simple type named after the element's
			// local name.
			return new SimpleType(part.getName(), part.getElementName().getLocalPart());
		}
		if (part.getTypeName() == null) {
			return new SimpleType(part.getName(), "anyType");
		}
		return createNamedType(part.getName(), part.getTypeName(), declarations, building);
	}

	private ServiceType createElementType(Element element, Map<String, Element> declarations, Set<Element> building) {
		String ref = element.getAttribute("ref");
		// DOM getAttribute returns an empty string for a missing attribute, which is why these
		// checks test the length.
		if (ref.length() > 0) {
			QName refName = resolve(element, ref);
			Element target = declarations.get(key("element", refName));
			// The reference is resolved against the namespaces in scope at the referring element,
			// and the referenced element's own name is used; an unknown reference becomes anyType.
			return target != null ? createElementType(target, declarations, building)
					: new SimpleType(refName.getLocalPart(), "anyType");
		}
		String name = element.getAttribute("name");
		String type = element.getAttribute("type");
		if (type.length() > 0) {
			return createNamedType(name, resolve(element, type), declarations, building);
		}
		Element complexType = firstChild(element, "complexType");
		if (complexType != null) {
			// An anonymous complex type takes the element's name as its type name.
			return createComplexType(name, name, complexType, declarations, building);
		}
		Element simpleType = firstChild(element, "simpleType");
		// An element with no type, no complex type and no simple type is treated as anyType.
		return new SimpleType(name, simpleType != null ? getBaseType(simpleType, declarations) : "anyType");
	}

	private ServiceType createNamedType(String name, QName type, Map<String, Element> declarations, Set<Element> building) {
		Element complexType = declarations.get(key("complexType", type));
		if (complexType != null) {
			return createComplexType(name, type.getLocalPart(), complexType, declarations, building);
		}
		Element simpleType = declarations.get(key("simpleType", type));
		// An undeclared type, such as a built-in xsd:int, keeps its local part, here int.
		return new SimpleType(name, simpleType != null ? getBaseType(simpleType, declarations) : type.getLocalPart());
	}

	/**
	 * A type that contains itself gets no members below its first occurrence.
	 */
	private ComplexType createComplexType(String name, String typeName, Element complexType,
			Map<String, Element> declarations, Set<Element> building) {
		ComplexType result = new ComplexType(name, typeName);
		// The add fails when this type is already on the path being built. For example, a Node
		// containing a Node gets an inner Node with no members, while a Person with two Address
		// members gets both in full, because the type is removed again afterwards.
		if (building.add(complexType)) {
			addMembers(result, complexType, declarations, building);
			building.remove(complexType);
		}
		return result;
	}

	/**
	 * Adds the elements of the sequences, alls and choices of a complex type, the members of an
	 * extended base type first.
	 */
	private void addMembers(ComplexType result, Element container, Map<String, Element> declarations, Set<Element> building) {
		for (Element child : children(container)) {
			String kind = child.getLocalName();
			if (kind.equals("element")) {
				ServiceType member = createElementType(child, declarations, building);
				// Members are stored under their component names, so a repeated name replaces the
				// earlier member.
				result.getMembers().put(member.getComponentName(), member);
			} else if (kind.equals("extension")) {
				Element base = declarations.get(key("complexType", resolve(child, child.getAttribute("base"))));
				// The base is looked up only as a complex type; its members are added before the
				// extension's own content, and the base is guarded against recursion like any
				// other complex type.
				if (base != null && building.add(base)) {
					addMembers(result, base, declarations, building);
					building.remove(base);
				}
				addMembers(result, child, declarations, building);
			} else if (kind.equals("sequence") || kind.equals("all") || kind.equals("choice")
					|| kind.equals("complexContent") || kind.equals("restriction")) {
				// Any other child, such as an attribute or an annotation, adds no member.
				addMembers(result, child, declarations, building);
			}
		}
	}

	/**
	 * @return the built-in type a simple type restricts, or string for lists and unions
	 */
	private String getBaseType(Element simpleType, Map<String, Element> declarations) {
		// Restrictions are followed through declared simple types. For example, Age restricting
		// PositiveInt, which restricts xsd:int, gives int.
		Element restriction = firstChild(simpleType, "restriction");
		if (restriction == null) {
			return "string";
		}
		QName base = resolve(restriction, restriction.getAttribute("base"));
		Element baseType = declarations.get(key("simpleType", base));
		return baseType != null ? getBaseType(baseType, declarations) : base.getLocalPart();
	}

	/**
	 * Indexes the top-level elements and types of the schemas of the definition, of the
	 * definitions it imports and of the schemas they import or include.
	 */
	private void collectDeclarations(Definition definition, Map<String, Element> declarations, Set<Object> visited) {
		// The visited set means a definition that is imported twice, or imported in a cycle, is
		// indexed only once.
		if (!visited.add(definition)) {
			return;
		}
		if (definition.getTypes() != null) {
			for (Object ext : definition.getTypes().getExtensibilityElements()) {
				if (ext instanceof Schema) {
					collectDeclarations((Schema) ext, declarations, visited);
				}
			}
		}
		for (Object imports : definition.getImports().values()) {
			for (Object i : (List<?>) imports) {
				if (((Import) i).getDefinition() != null) {
					collectDeclarations(((Import) i).getDefinition(), declarations, visited);
				}
			}
		}
	}

	private void collectDeclarations(Schema schema, Map<String, Element> declarations, Set<Object> visited) {
		if (!visited.add(schema)) {
			return;
		}
		Element root = schema.getElement();
		String targetNamespace = root.getAttribute("targetNamespace");
		for (Element child : children(root)) {
			// For example, an element getUser in target namespace urn:x gets the key
			// element{urn:x}getUser; a schema without a target namespace gives an empty namespace.
			// A later declaration with the same key replaces the earlier one.
			declarations.put(key(child.getLocalName(), targetNamespace, child.getAttribute("name")), child);
		}
		List<Object> references = new ArrayList<Object>(schema.getIncludes());
		for (Object imports : schema.getImports().values()) {
			references.addAll((List<?>) imports);
		}
		for (Object reference : references) {
			Schema referenced = ((SchemaReference) reference).getReferencedSchema();
			// Included and imported schemas that were not resolved have no referenced schema and
			// are skipped.
			if (referenced != null) {
				collectDeclarations(referenced, declarations, visited);
			}
		}
	}

	private static String key(String kind, QName name) {
		return key(kind, name.getNamespaceURI(), name.getLocalPart());
	}

	private static String key(String kind, String namespace, String name) {
		// A null namespace is treated as empty, so a key built from a QName with no namespace
		// matches a key built from a schema without a target namespace.
		return kind + "{" + (namespace == null ? "" : namespace) + "}" + name;
	}

	/**
	 * Resolves a prefixed name against the namespaces in scope at the given element.
	 */
	private static QName resolve(Element context, String prefixedName) {
		int colon = prefixedName.indexOf(':');
		// A name without a colon gets a null prefix, which looks up the default namespace, and
		// substring(colon + 1) is then substring(0), the whole name.
		String prefix = colon < 0 ? null : prefixedName.substring(0, colon);
		String namespace = context.lookupNamespaceURI(prefix);
		// For example, tns:Foo with tns bound to urn:x gives {urn:x}Foo; an unbound prefix gives
		// the empty namespace.
		return new QName(namespace == null ? "" : namespace, prefixedName.substring(colon + 1));
	}

	private static List<Element> children(Element parent) {
		List<Element> children = new ArrayList<Element>();
		// Only direct children are walked, in document order.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && XSD_NS.equals(node.getNamespaceURI())) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static Element firstChild(Element parent, String localName) {
		for (Element child : children(parent)) {
			if (child.getLocalName().equals(localName)) {
				return child;
			}
		}
		// Returns null when no direct XSD child has that local name; otherwise the first such
		// child is returned.
		return null;
	}
}
