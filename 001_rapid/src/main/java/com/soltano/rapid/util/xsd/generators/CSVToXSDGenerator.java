package com.soltano.rapid.util.xsd.generators;

import com.soltano.rapid.properties.csvinvoke.util.CSVInvokeModel;

import org.jdom.Element;

/**
 * Schema of a CSV source: the alias element holds a repeated row element with one string field
 * per column.
 */
public class CSVToXSDGenerator {

	private static final String ROW = "row";

	/**
	 * @param model a model whose header list has been read from the CSV data.
	 * @return the schema text.
	 */
	public String createXML(CSVInvokeModel model) {
		Element row = SchemaWriter.element(ROW, null);
		// Each CSV line becomes one row element, so the row may repeat without limit.
		row.setAttribute("maxOccurs", "unbounded");
		for (String header : model.getHeaderList()) {
			// Every column is typed as a string whatever its content; header texts become element
			// names exactly as read.
			row.addContent(SchemaWriter.element(header, "xs:string"));
		}
		Element alias = SchemaWriter.element(model.getAlias(), null);
		alias.addContent(row);
		return SchemaWriter.schema(alias);
	}
}
