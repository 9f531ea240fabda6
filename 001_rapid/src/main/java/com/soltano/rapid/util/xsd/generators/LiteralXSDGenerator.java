package com.soltano.rapid.util.xsd.generators;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.RType;

/**
 * Schema of a literal invoke: a single element named by the invoke's alias, typed by the literal.
 */
public class LiteralXSDGenerator {

	/**
	 * @param invoke an invoke whose target is an RLiteral.
	 * @return the schema text.
	 */
	public String createXML(RInvoke invoke) {
		// The target must be an RLiteral, otherwise the cast fails.
		RType type = ((RLiteral) invoke.getTarget()).getType();
		// A literal without a type falls back to xs:string through xsType.
		String xsType = SchemaWriter.xsType(type == null ? null : type.getType());
		return SchemaWriter.schema(SchemaWriter.element(invoke.getAlias(), xsType));
	}
}
