package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RDBConnectionInformation;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.util.database.DatabaseConnectionHelper;
import com.soltano.rapid.util.database.DatabaseConnectionModel;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.generators.SchemaWriter;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Handles invokes of type db_invoke: the invoke's query is run against its database, and the
 * outbound schema is the alias element holding a repeated row element with one typed field per
 * result column.
 */
public class DatabaseInvokeRule extends DefaultActivityRule {

	public boolean supports(EObject s) {
		return s instanceof RInvoke && "db_invoke".equals(((RInvoke) s).getActivityType());
	}

	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		RInvoke invoke = (RInvoke) s;
		// The target must be an RConnectionDefinition; with no target there is no schema.
		RConnectionDefinition definition = (RConnectionDefinition) invoke.getTarget();
		if (definition == null) {
			return null;
		}
		DatabaseConnectionModel connection =
			new DatabaseConnectionModel((RDBConnectionInformation) definition.getConnectionInformation());
		DatabaseConnectionHelper helper = new DatabaseConnectionHelper();
		// A failed query gives no schema rather than an empty one.
		if (!helper.runQuery(connection, invoke.getOperation())) {
			return null;
		}
		// Columns are listed by name, since the field map does not keep the query's order.
		Map<String, RTypeEnum> fields = new TreeMap<String, RTypeEnum>(helper.getFieldMap());
		// A query without result columns gives no schema.
		if (fields.isEmpty()) {
			return null;
		}
		// For example, fields {name: TEXT, id: NUMBER} give a row holding id as xs:decimal, then
		// name as xs:string.
		Element row = SchemaWriter.element("row", null);
		row.setAttribute("maxOccurs", "unbounded");
		for (Map.Entry<String, RTypeEnum> field : fields.entrySet()) {
			row.addContent(SchemaWriter.element(field.getKey(), SchemaWriter.xsType(field.getValue())));
		}
		Element alias = SchemaWriter.element(invoke.getAlias(), null);
		alias.addContent(row);
		try {
			// The text is parsed back into a Document; a parse failure is printed and answers null
			// like the other failures.
			return XSDHelper.getInstance().createDocument(SchemaWriter.schema(alias));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
