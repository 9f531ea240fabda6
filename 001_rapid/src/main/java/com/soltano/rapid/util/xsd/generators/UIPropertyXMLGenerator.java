package com.soltano.rapid.util.xsd.generators;

import com.soltano.core.vocabulary.VocabularyService;
import com.soltano.dom.uiml.D_Class;
import com.soltano.dom.uiml.D_Property;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RInvoke;

import org.jdom.Element;

/**
 * Schema of a UI property invoke: the alias element holds an element named by the property, the
 * invoke's operation, typed as the vocabulary types that property of the target's widget class.
 */
public class UIPropertyXMLGenerator {

	/**
	 * Every widget class and property is looked up in this one vocabulary.
	 */
	private static final String VOCABULARY = "Generic_1.3_Soltano_1.0";

	/**
	 * @param invoke a get or set UI property invoke with an operation.
	 * @return the schema text.
	 */
	public String createXML(RInvoke invoke) {
		Element alias = SchemaWriter.element(invoke.getAlias(), null);
		// The operation names the property; e.g. an invoke with alias "form" and operation "text"
		// gives a form element holding a text element.
		alias.addContent(SchemaWriter.element(invoke.getOperation(), getPropertyType(invoke)));
		return SchemaWriter.schema(alias);
	}

	/**
	 * The type of the property in the vocabulary, or a string when the widget class or the property
	 * is unknown.
	 */
	private String getPropertyType(RInvoke invoke) {
		// The target must be an RIOInvocation or null, otherwise the cast fails.
		RIOInvocation invocation = (RIOInvocation) invoke.getTarget();
		RIONode node = invocation == null ? null : invocation.getTarget();
		// A missing invocation, node, node type, widget class, property or property type each fall
		// through to xs:string.
		if (node != null && node.getType() != null) {
			// The widget class is found by the meta class of the node's type.
			D_Class widgetClass = VocabularyService.getInstance().getPartDClass(VOCABULARY, node.getType().getMetaClass());
			D_Property property = widgetClass == null ? null : widgetClass.getD_Property(invoke.getOperation());
			if (property != null && property.getType() != null) {
				return property.getType();
			}
		}
		return "xs:string";
	}
}
