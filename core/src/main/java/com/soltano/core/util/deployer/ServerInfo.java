package com.soltano.core.util.deployer;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * A deployment server: where its web applications are reached, where archives are uploaded to
 * by FTP, and the login for the upload. The servers are kept in the preferences of the core
 * plug-in.
 */
public class ServerInfo {

	private final String name;
	private final URL accessLocation;
	private final URL uploadLocation;
	private final String username;
	private final String password;

	public ServerInfo(String name, URL accessLocation, URL uploadLocation, String username, String password) {
		this.name = name;
		this.accessLocation = accessLocation;
		this.uploadLocation = uploadLocation;
		this.username = username;
		this.password = password;
	}

	private static Preferences getServers() {
		// One child node per server, named after it, under the servers node of com.soltano.core in
		// the instance scope; its keys are access, upload, username and password.
		return InstanceScope.INSTANCE.getNode("com.soltano.core").node("servers");
	}

	/**
	 * @return the names of the servers kept
	 */
	public static String[] getServerNames() {
		try {
			// The child node names are the server names.
			return getServers().childrenNames();
		} catch (BackingStoreException e) {
			return new String[0];
		}
	}

	/**
	 * @return the server of that name, or null if none is kept or its locations are not URLs
	 */
	public static ServerInfo load(String name) {
		try {
			// Checked first because Preferences.node creates a missing node.
			if (!getServers().nodeExists(name)) {
				return null;
			}
			Preferences node = getServers().node(name);
			// A missing access or upload key fails URL parsing, so such an entry loads as null.
			return new ServerInfo(name, new URL(node.get("access", "")), new URL(node.get("upload", "")),
					node.get("username", ""), node.get("password", ""));
		} catch (BackingStoreException | MalformedURLException e) {
			return null;
		}
	}

	/**
	 * Keeps this server, replacing one of the same name.
	 */
	public void save() {
		Preferences node = getServers().node(name);
		node.put("access", accessLocation.toString());
		node.put("upload", uploadLocation.toString());
		node.put("username", username);
		node.put("password", password);
		try {
			// flush writes the values to the backing store so they outlast the session.
			node.flush();
		} catch (BackingStoreException e) {
			// kept for this session only
		}
	}

	public String getName() {
		return name;
	}

	public URL getAccessLocation() {
		return accessLocation;
	}

	public URL getUploadLocation() {
		return uploadLocation;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
