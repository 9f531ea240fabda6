package com.soltano.core.util.workbench;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The inventory of the current project: database aliases with their URLs,
 * the deployment URL of each alias and the web-service (WSDL) URLs. It is
 * kept in the properties file {@link #INVENTORY_FILE} of the project and read
 * afresh on every call.
 */
public class InventoryHelper {

	/** The name of the inventory file in a project. */
	public static final String INVENTORY_FILE = "inventory.properties";

	/**
	 * Keys look like "database.<alias>" and "deployment.<alias>". All web-service URLs are kept
	 * under the single key "services", separated by spaces.
	 */
	private static final String DATABASE = "database.";
	private static final String DEPLOYMENT = "deployment.";
	private static final String SERVICES = "services";

	InventoryHelper() {
	}

	/**
	 * Returns a copy of the databases: alias to URL.
	 */
	public Map<String, String> getDatabases() {
		Map<String, String> databases = new TreeMap<String, String>();
		Properties properties = load();
		for (String key : properties.stringPropertyNames()) {
			if (key.startsWith(DATABASE)) {
				// Strips the prefix: "database.orders" becomes alias "orders". The TreeMap returns
				// the aliases sorted.
				databases.put(key.substring(DATABASE.length()), properties.getProperty(key));
			}
		}
		return databases;
	}

	/**
	 * Adds a database, or replaces the URL of an alias.
	 */
	public void addDatabase(String alias, String url) {
		set(DATABASE + alias, url);
	}

	/**
	 * Replaces the URL of a database.
	 */
	public void updateDatabase(String alias, String url) {
		set(DATABASE + alias, url);
	}

	/**
	 * Removes a database and its deployment URL.
	 */
	public void removeDatabase(String alias) {
		Properties properties = load();
		properties.remove(DATABASE + alias);
		// Removes the deployment key too, so no deployment URL is left behind for a missing alias.
		properties.remove(DEPLOYMENT + alias);
		store(properties);
	}

	/**
	 * Sets the deployment URL of a database alias; null removes it.
	 */
	public void setDeploymentURL(String alias, String url) {
		set(DEPLOYMENT + alias, url);
	}

	/**
	 * Returns the deployment URL of a database alias, or null.
	 */
	public String getDeploymentURL(String alias) {
		return load().getProperty(DEPLOYMENT + alias);
	}

	/**
	 * Returns the web-service URLs in the order they were added.
	 */
	public List<String> getServices() {
		String services = load().getProperty(SERVICES, "").trim();
		List<String> list = new ArrayList<String>();
		if (!services.isEmpty()) {
			// Splits on any run of whitespace, so a URL containing whitespace would come back as
			// several entries.
			list.addAll(Arrays.asList(services.split("\\s+")));
		}
		return list;
	}

	/**
	 * Adds a web-service URL unless it is listed already.
	 */
	public void addService(String url) {
		List<String> services = getServices();
		if (!services.contains(url)) {
			services.add(url);
			set(SERVICES, String.join(" ", services));
		}
	}

	/**
	 * Removes a web-service URL; null or an unknown URL changes nothing.
	 */
	public void removeService(String url) {
		List<String> services = getServices();
		if (services.remove(url)) {
			set(SERVICES, String.join(" ", services));
		}
	}

	/**
	 * Sets one property and stores the inventory; a null value removes it.
	 */
	private void set(String key, String value) {
		// Every change reads the whole file and writes it back. Nothing guards against another
		// write between the load and the store.
		Properties properties = load();
		if (value == null) {
			properties.remove(key);
		} else {
			properties.setProperty(key, value);
		}
		store(properties);
	}

	/**
	 * Returns the inventory file of the current project, or null without one.
	 */
	private IFile getFile() {
		IProject project = WorkbenchHelper.getInstance().getCurrentProject();
		return project == null ? null : project.getFile(INVENTORY_FILE);
	}

	/**
	 * Reads the inventory; it is empty when the file is missing.
	 */
	private Properties load() {
		Properties properties = new Properties();
		IFile file = getFile();
		if (file != null && file.exists()) {
			try (InputStream in = file.getContents(true)) {
				properties.load(in);
			} catch (CoreException | IOException e) {
				// A read failure is raised as an unchecked exception, while a write failure in
				// store is only printed.
				throw new IllegalStateException("Cannot read " + INVENTORY_FILE, e);
			}
		}
		return properties;
	}

	/**
	 * Writes the inventory into the current project; without a project nothing
	 * is kept.
	 */
	private void store(Properties properties) {
		IFile file = getFile();
		// With no current project, changes are silently dropped.
		if (file == null) {
			return;
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Properties.store writes ISO 8859-1 with escapes and adds a timestamp comment line on
			// every save.
			properties.store(out, null);
			InputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists()) {
				file.setContents(in, true, false, null);
			} else {
				file.create(in, true, null);
			}
		} catch (CoreException | IOException e) {
			e.printStackTrace();
		}
	}
}
