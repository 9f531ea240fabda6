package com.soltano.udt.services.wsdl;

import com.soltano.udt.services.wsdl.exceptions.WSDLParserException;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Loads WSDL definitions from URLs.
 */
public class TypeDefinitionLoader {

	private TypeDefinitionLoader() {
	}

	/**
	 * Reads the WSDL at the given URL. The document itself is fetched with the given connect and
	 * read timeout; documents it imports are read by the WSDL reader.
	 * 
	 * @param url an http, https or file URL
	 * @param timeout the timeout in milliseconds
	 * @throws WSDLParserException if the document cannot be fetched or is not a WSDL document
	 */
	public static Definition getWSDLDefinition(String url, int timeout) throws WSDLParserException {
		try {
			URLConnection connection = new URL(url).openConnection();
			// Applies only to fetching this document; zero means no timeout.
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// The document comes from outside; do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// WSDL elements are read by namespace, so the parser must keep namespaces.
			factory.setNamespaceAware(true);
			Document document;
			InputStream in = connection.getInputStream();
			try {
				document = factory.newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			// Keeps WSDL4J from printing progress while reading.
			reader.setFeature("javax.wsdl.verbose", false);
			// The URL is the base for resolving relative imports.
			return reader.readWSDL(url, document);
		} catch (Exception e) {
			// Any failure, including a malformed URL or a parser that lacks a feature, ends up
			// here.
			throw new WSDLParserException("Cannot read the WSDL at " + url + ": " + e.getMessage(), e);
		}
	}
}
