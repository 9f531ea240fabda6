/*
 * Keeps SSO users in one Properties table: each user name maps to a password, keys of user name +
 * application URL + label hold login parameters, and list_of_users holds the comma-joined list
 * mirrored in userList. The table is loaded at construction through a persistence provider with
 * ROT13 decoding, and saveChanges writes edits back ROT13-encoded while revertChanges discards
 * them by reloading. Rename, create and delete keep keys and userList in step and notify
 * registered ISSOChangeListener objects.
 */
package com.soltano.rapid.sso.defaultimpl;

import com.soltano.rapid.sso.ISSOChangeListener;
import com.soltano.rapid.sso.ISSOService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SoltanoSSOService implements ISSOService {
	private static final String EMPTY_STRING = "";
	private static final String USERLIST_KEY = "list_of_users";
	public static final String ID = "com.soltano.rapid.sso.DefaultSSOService";
	/**
	 * System property naming an ISoltanoSSOPersistenceProvider class, read once in
	 * getPersistenceProvider.
	 */
	public static final String PERSISTENCE_PROVIDER_CLASS = "com.soltano.rapid.sso.defaultimpl.PersistenceProvider";

	private List<String> userList = new ArrayList<String>();
	private Properties properties = new Properties();
	private List<ISSOChangeListener> ssoChangelisteners = new LinkedList<ISSOChangeListener>();
	private ISoltanoSSOPersistenceProvider persistenceProvider;
	
	public SoltanoSSOService() throws IOException {
		loadProperties();
	}

	private void loadProperties() throws IOException {
		InputStream ins2use = null;
		try {
			InputStream underlying = getPersistenceProvider().readData();
			// No stored data leaves the table and userList empty instead of failing.
			if (underlying == null) return;
			ins2use = new Rot13InputStream(underlying);
			
			properties.load(ins2use);
			loadUserList();
		} catch (Exception e){
			// Provider and parsing failures are rewrapped as IOException, and the finally block
			// still closes the decoding stream.
			throw new IOException(e);
		}finally{
			if (ins2use != null){
				ins2use.close();
			}
		}
	}

	private void loadUserList() {
		// Example: "alice,,bob" yields [alice, bob]; an empty value splits into one empty entry,
		// which is skipped, giving an empty list.
		String[] entries = properties.getProperty(USERLIST_KEY).split(",");
		userList = new ArrayList<String>(entries.length);
		for (String entry : entries) {
			if (!EMPTY_STRING.equals(entry)) {
				userList.add(entry);
			}
		}
	}

	public void saveChanges() throws IOException {
		// The user list is copied into the table first so the stored data carries the current list
		// alongside the passwords.
		saveUserList();
		ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
		properties.store(outBuffer, "Users and Passwords");
		outBuffer.flush();
		byte[] bytes = outBuffer.toByteArray();

		ISoltanoSSOPersistenceProvider prov = getPersistenceProvider();
		// Rot13InputStream encodes the plain bytes as the provider reads them, matching the
		// decoding in loadProperties.
		Rot13InputStream rot13 = new Rot13InputStream(new ByteArrayInputStream(bytes));
		
		try {
			prov.writeData(rot13);
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private void saveUserList() {
		String userListValue = joinArray(",", userList.toArray());
		properties.setProperty(USERLIST_KEY, userListValue);

	}

	public void revertChanges() throws IOException {
		properties.clear();
		userList.clear();
		loadProperties();

		// Both arguments null tell listeners the whole user set may have changed.
		fireUserChanged(null, null);
	}

	public List<String> getUserList() {
		return userList;
	}

	@Override
	public Map<String, String> getLoginInfo(String username, String password,
			String appsurl) {
		if (!userList.contains(username)) {
			return null;
		}
		String exptectedPassword = properties.getProperty(username);
		// A missing stored password counts as empty here, whereas validateLogin rejects it.
		if (exptectedPassword == null) {
			exptectedPassword = EMPTY_STRING;
		}
		if (!exptectedPassword.equals(password)) {
			return null;
		}
		Map<String, String> result = new HashMap<String, String>();
		Set<String> keys = properties.stringPropertyNames();
		// Example: user "bob" and appsurl "app1" turn key "bobapp1login" into result entry
		// "login".
		String prefix = username + appsurl;
		int len = prefix.length();
		for (String propertyName : keys) {
			if (propertyName.startsWith(prefix)) {
				String propertyValue = properties.getProperty(propertyName);
				result.put(propertyName.substring(len), propertyValue);
			}
		}
		return result;
	}

	public void addLoginParameter(String username, String appsurl,
			String propertyLabel, String propertyValue) {
		String compoundKey = username + appsurl + propertyLabel;
		properties.put(compoundKey, propertyValue);
	}

	public String getLoginParameter(String username, String appsurl,
			String propertyLabel) {
		String compoundKey = username + appsurl + propertyLabel;
		return properties.getProperty(compoundKey);
	}

	public String getPassword(String username) {
		return properties.getProperty(username);
	}

	public void changeUserName(String oldValue, String newValue) {
		if (oldValue == null || newValue == null) {
			return;
		}
		Object oldPwd = properties.remove(oldValue);
		properties.put(newValue, oldPwd);
		// userList is updated before the key loop so belongsToUser sees the new name; renaming
		// "bob" to "bobby" thus leaves the just-moved "bobby" password key alone.
		userList.remove(oldValue);
		userList.add(newValue);

		// stringPropertyNames returns a separate set, so removing and adding entries inside the
		// loop is allowed.
		for (String propName : properties.stringPropertyNames()) {
			if (belongsToUser(propName, oldValue)) {
				Object val = properties.remove(propName);
				String newProp = newValue + propName.substring(oldValue.length());
				properties.put(newProp, val);
			}
		}
		fireUserChanged(oldValue, newValue);
	}

	public void createUser(String username) {
		if (username == null) {
			return;
		}
		// New users start with an empty password; a repeated name is appended to userList again.
		properties.put(username, EMPTY_STRING);
		userList.add(username);
		fireUserCreated(username);
	}

	public void deleteUser(String username) {
		properties.remove(username);
		userList.remove(username);

		for (String propertyKey : properties.stringPropertyNames()) {
			if (belongsToUser(propertyKey, username)) {
				properties.remove(propertyKey);
			}
		}
		// A null new name tells listeners the user was deleted.
		fireUserChanged(username, null);
	}

	/**
	 * A key belongs to a user when it starts with that name but not with a longer listed name
	 * extending it; with users "bob" and "bobby", key "bobbyapp1login" belongs only to "bobby".
	 */
	private boolean belongsToUser(String key, String username) {
		if (!key.startsWith(username)) {
			return false;
		}
		for (String other : userList) {
			if (other.length() > username.length() && other.startsWith(username)
					&& key.startsWith(other)) {
				return false;
			}
		}
		return true;
	}

	public void changePassword(String username, String newPassword) {
		if (username == null) {
			return;
		}
		Object oldPassword = properties.get(username);
		// Only users that already have a password entry are updated; unknown names are ignored.
		if (oldPassword != null) {
			properties.put(username, newPassword);
		}
	}

	public void addSSOChangeListener(ISSOChangeListener l) {
		ssoChangelisteners.add(l);
	}

	public void removeSSOChangeListener(ISSOChangeListener l) {
		ssoChangelisteners.remove(l);
	}

	private void fireUserChanged(String oldValue, String newValue) {
		for (ISSOChangeListener l : ssoChangelisteners) {
			l.userChanged(oldValue, newValue);
		}
	}

	private void fireUserCreated(String username) {
		for (ISSOChangeListener l : ssoChangelisteners) {
			l.userCreated(username);
		}
	}
	
	private ISoltanoSSOPersistenceProvider getPersistenceProvider() throws IOException{
		// The provider is resolved once and cached for the lifetime of this service.
		if (persistenceProvider == null){			
			String defaultProvider = System.getProperty(PERSISTENCE_PROVIDER_CLASS);
			if (defaultProvider != null){			
				try {
					Class<?> clazz = Thread.currentThread().getContextClassLoader().loadClass(defaultProvider);
					persistenceProvider = (ISoltanoSSOPersistenceProvider)clazz.newInstance();			
				} catch (Exception e){ 
					//do nothing. Default to FilePersistenceProvider below
				}
			}
			if (persistenceProvider == null) {
				persistenceProvider = new FilePersistenceProvider();			
			}
		}
		return persistenceProvider;
	}

	/**
	 * Example: glue "," with [a, b, c] gives "a,b,c"; no elements give an empty string.
	 */
	private static <T> String joinArray(String glue, T... inputAsArray) {
		if (inputAsArray == null || inputAsArray.length == 0) {
			return EMPTY_STRING;
		}

		StringBuffer result = new StringBuffer();
		int len = inputAsArray.length - 1;
		for (int i = 0; i < len; i++) {
			result.append(inputAsArray[i].toString());
			result.append(glue);
		}
		result.append(inputAsArray[len].toString());
		return result.toString();
	}

	@Override
	public boolean validateLogin(String username, String password) {
		if (!userList.contains(username)) {
			return false;
		}
		String exptectedPassword = properties.getProperty(username);

		// Login succeeds only for a listed user whose stored password is non-null and equal.
		return (exptectedPassword != null && exptectedPassword.equals(password));
	}

}
