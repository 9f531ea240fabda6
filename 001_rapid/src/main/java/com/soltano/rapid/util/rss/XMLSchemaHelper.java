/*
 * Loads the bundled XML Schema that matches a feed's format. getSchema parses the feed with DOM
 * and external entities disabled, and determineSchema finds the top-level rss, rdf:RDF or feed
 * node. pickGenericSchema then maps that node's name and version to a schema file and reads it
 * with JDOM. Namespace-to-file mappings live in the shared XMLSchemaProperties, which getSchema
 * asks to save unless parsing failed.
 */
package com.soltano.rapid.util.rss;

import com.soltano.rapid.RapidPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.osgi.framework.Bundle;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLSchemaHelper {

	private static final String RSS_NODE_NAME = "rss";
	private static final String RDF_NODE_NAME = "rdf:RDF";
	private static final String FEED_NODE_NAME = "feed";

	private static XMLSchemaHelper instance = null;

	private XMLSchemaProperties knownSchemas = null;

	/**
	 * Registers one fixed namespace-to-file entry in the shared properties; it is marked for
	 * saving only if the stored value differs.
	 */
	private XMLSchemaHelper() {
		knownSchemas = XMLSchemaProperties.getInstance();
		knownSchemas.setProperty("http://blogs.law.harvard.edu/RSS20.xsd",
				"RSS20.xsd");
	}

	public static XMLSchemaHelper getInstance() {
		if (instance == null) {
			instance = new XMLSchemaHelper();
		}

		return instance;
	}

	/**
	 * Returns null on configuration, parse or I/O failure, and also when the feed has no
	 * recognised top-level node. Saving the properties is skipped only in the failure cases.
	 */
	public Document getSchema(String url) {
		Document rssSchema = null;

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			// Feeds come from outside; do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = dbf.newDocumentBuilder();
			org.w3c.dom.Document doc = builder.parse(url);
			rssSchema = new Document();

			if (doc != null) {
				rssSchema = determineSchema(doc);
			}
		} catch (ParserConfigurationException e1) {
			return null;
		} catch (SAXException e1) {
			return null;
		} catch (IOException e1) {
			return null;
		}

		knownSchemas.saveSchemaProperties();
		return rssSchema;
	}

	/**
	 * Only direct children of the document are checked, and names are matched literally, so an RDF
	 * root must use the 'rdf' prefix. The xmlns lookup result is discarded, and the schema comes
	 * solely from the node name and its attributes. A NullPointerException during the scan or the
	 * schema load yields null.
	 */
	private Document determineSchema(org.w3c.dom.Document doc) {

		try {
			NodeList nodes = doc.getChildNodes();
			int length = nodes.getLength();
			String nodeName;
			Node currentNode;

			for (int i = 0; i < length; ++i) {
				currentNode = nodes.item(i);
				nodeName = currentNode.getNodeName();

				if (nodeName.equals(RSS_NODE_NAME)
						|| nodeName.equals(RDF_NODE_NAME)
						|| nodeName.equals(FEED_NODE_NAME)) {
					getXmlnsUrlFromNode(currentNode);

					// schema defaults to version specified in its root node
					return pickGenericSchema(currentNode.getAttributes(),
							nodeName);
				}
			}
		} catch (NullPointerException npe) {
			return null;
		}

		return null;
	}

	/**
	 * Reads a schema file from the plugin state location; returns null if the file is missing,
	 * unreadable or not well-formed.
	 */
	private Document loadSchemaDocument(String namespaceSchema) {
		File file = knownSchemas.getSchemaLocation().append(namespaceSchema)
				.toFile();

		try {
			if (!file.exists()) {
				return null;
			}

			FileInputStream fis = new FileInputStream(file);
			if (fis != null) {
				SAXBuilder builder = new SAXBuilder();
				try {
					Document schema = builder.build(fis);
					return schema;
				} catch (JDOMException e) {
					// TODO Handle JDOM exception
					e.printStackTrace();
				} finally {
					fis.close();
				}
			} else {
				return null;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return null;
	}

	private String getXmlnsUrlFromNode(Node node) {
		NamedNodeMap nm = node.getAttributes();

		int length = nm.getLength();
		if (length > 0) {
			Node namespace = nm.getNamedItem("xmlns");
			if (namespace != null) {
				return namespace.getNodeValue();
			}
		}

		return null;
	}

	/**
	 * A known namespace returns its stored file name. Otherwise a name is built from the node
	 * name: 'rdf:RDF' gives 'rdf_RDF', an rss node with version '2.0' gives 'rss_2_0', and an
	 * unversioned feed gets '_1_0'. The schema is then downloaded from the namespace URL, and the
	 * saved file's path, or null, is returned.
	 */
	private String getSchemaLocation(Node node, String xmlns, String nodeName) {
		String uniqueVersionName = null;
		String schemaName = knownSchemas.getProperty(xmlns);

		if (schemaName == null) {
			schemaName = nodeName.replaceAll(":", "_");

			Node version = node.getAttributes().getNamedItem("version");
			if (version != null) {
				uniqueVersionName = version.getNodeValue();
				uniqueVersionName = uniqueVersionName.replaceAll("\\.", "_");
				schemaName = schemaName + "_" + uniqueVersionName;
			} else if (nodeName.equals("feed")) {
				schemaName = schemaName + "_" + "1_0";
			}

			String publicSchemaUrlLocation = knownSchemas.cacheNamespaceSchema(
					xmlns, schemaName);

			return publicSchemaUrlLocation;
		}

		return schemaName;
	}

	/**
	 * Versions are tested in this order by substring, so '0.91' gives RSS091.xsd and '2.0' gives
	 * RSS20.xsd. An rss node without a version leaves schemaName empty, and the method returns
	 * null.
	 */
	private Document pickGenericSchema(NamedNodeMap nodeMap, String nodeName) {
		String schemaName = "";

		if (nodeName.equals("rss")) {
			Node version = nodeMap.getNamedItem("version");
			if (version != null) {
				String specVersionName = version.getNodeValue();

				if (specVersionName.contains(".91")) {
					schemaName = "RSS091.xsd";
				} else if (specVersionName.contains(".92")) {
					schemaName = "RSS092.xsd";
				} else if (specVersionName.contains(".93")
						|| specVersionName.contains(".94")) {
					schemaName = "RSS093.xsd";
				} else if (specVersionName.startsWith("2")) {
					schemaName = "RSS20.xsd";
				} else {
					// Default to lowest version
					schemaName = "RSS091.xsd";
				}
			}
		} else if (nodeName.equals("rdf:RDF")) {
			schemaName = "RSS10.xsd";
		} else if (nodeName.equals("feed")) {
			schemaName = "Atom.xsd";
		}

		if (!schemaName.isEmpty()) {
			Bundle bundle = RapidPlugin.getDefault().getBundle();
			IPath path = new Path("schemas" + "/" + schemaName);
			HashMap<String, String> hm = new HashMap<String, String>();
			URL url = FileLocator.find(bundle, path, hm);
			// When the file is not bundled, this falls back to the same name under the plugin
			// state location.
			if (url == null) {
				path = knownSchemas.getSchemaLocation().append(schemaName);
			}
			try {
				InputStream fis = FileLocator.openStream(bundle, path, true);

				if (fis != null) {
					SAXBuilder builder = new SAXBuilder();
					try {
						Document schema = builder.build(fis);
						return schema;
					} catch (JDOMException e) {
						// TODO Handle JDOM exception
						e.printStackTrace();
					} finally {
						fis.close();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		return null;
	}
}
