/*
 * Keeps a persistent map from schema namespace URLs to locally stored schema file names. The
 * single instance loads 'rss.dat' from the plugin state location when it is created. setProperty
 * and cacheNamespaceSchema change the map in memory and set hasChanges, and saveSchemaProperties
 * writes the file only while that flag is set.
 */
package com.soltano.rapid.util.rss;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Date;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;

public class XMLSchemaProperties {

	private static final String CACHED_SCHEMA_INFORMATION_HEADER = "Cached Schema Information";

	private static final String DEFAULT_RSS_FILE_NAME = "rss.dat";

	private IPath schemaLocation = null;

	private File schemaFile = null;

	private Properties properties = null;

	/**
	 * This dirty flag is cleared after each save attempt, whether or not the write succeeded.
	 */
	private boolean hasChanges = false;

	private static XMLSchemaProperties instance = null;

	private XMLSchemaProperties() {
		properties = new Properties();
		schemaLocation = Platform.getStateLocation(Platform.getBundle("com.soltano.rapid"));
		schemaFile = schemaLocation.append(DEFAULT_RSS_FILE_NAME).toFile();

		loadSchemaProperties();
	}

	public static XMLSchemaProperties getInstance() {
		if (instance == null) {
			instance = new XMLSchemaProperties();
		}

		return instance;
	}

	public IPath getSchemaLocation() {
		return schemaLocation;
	}

	/**
	 * A missing file leaves the map empty; load errors are only printed.
	 */
	private void loadSchemaProperties() {
		if (schemaFile.exists()) {
			try {
				FileInputStream fis = new FileInputStream(schemaFile);
				if (fis != null) {
					properties.load(fis);
				}
				fis.close();
			} catch (IOException io) {
				io.printStackTrace();
				// TODO notify somebody that the RSS schema properties didn't
				// load!
			}
		}
	}

	public void saveSchemaProperties() {
		if (hasChanges) {
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(schemaFile);
				if (fos != null) {
					properties.store(fos, CACHED_SCHEMA_INFORMATION_HEADER);
				}
				fos.close();
			} catch (IOException e) {
				// TODO notify somebody
				e.printStackTrace();
			}
			hasChanges = false;
		}
	}

	/**
	 * Downloads the schema at the namespace URL line by line into a new file named schemaName,
	 * '_', the current time in milliseconds and '.xsd'. The mapping is recorded, and the full path
	 * returned from the finally block, only after the whole copy has finished. An empty namespace,
	 * an empty download or any failure returns null.
	 */
	public String cacheNamespaceSchema(String namespace, String schemaName) {
		if (!namespace.equals("")) {
			String outputFileName = schemaName + "_"
					+ String.valueOf(new Date().getTime()) + ".xsd";
			IPath path = new Path(schemaLocation.toString())
					.append(outputFileName);
			BufferedReader reader = null;
			BufferedWriter writer = null;
			boolean complete = false;
			try {

				URL schemaURL = new URL(namespace);
				InputStream is = schemaURL.openStream();
				reader = new BufferedReader(new InputStreamReader(is));
				String line = reader.readLine();
				if (line != null) {
					writer = new BufferedWriter(new FileWriter(path.toFile()));

					while (line != null) {
						writer.write(line);
						writer.newLine();
						line = reader.readLine();
					}
					complete = true;
				} else {
					// No point storing that which we don't have
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}

					if (writer != null) {
						writer.flush();
						writer.close();
						if (complete) {
							setProperty(namespace, outputFileName);
							return path.toString();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * Updates only when the value differs from the stored one, and a null or empty schemaName
	 * removes the key. In either case hasChanges is set, so the next save rewrites the file.
	 */
	public void setProperty(String namespace, String schemaName) {

		String currentSchemaName = properties.getProperty(namespace);

		if (currentSchemaName == null || (currentSchemaName != null && !currentSchemaName.equals(schemaName))) {
			if (schemaName != null && !schemaName.equals("")) {
				properties.setProperty(namespace, schemaName);
			} else {
				properties.remove(namespace);
			}

			hasChanges = true;
		}
	}

	public String getProperty(String namespace) {
		return properties.getProperty(namespace);
	}
}
