/*
 * Stand-in for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver), which Java 8 removed. It reads the
 * ODBC connection string of a jdbc:odbc: URL and hands connections for the MySQL ODBC drivers on to
 * MariaDB Connector/J; any other ODBC driver is refused with an SQLException naming it.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A JDBC driver for URLs of the form
 * <code>jdbc:odbc:DRIVER={name};SERVER=host;PORT=port;DATABASE=db;UID=user;PWD=password</code>.
 */
public class JdbcOdbcDriver implements Driver {

	private static final String PREFIX = "jdbc:odbc:";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		// the connection string is a list of KEY=value pairs separated by ";"
		Map<String, String> attributes = new HashMap<String, String>();
		for (String pair : url.substring(PREFIX.length()).split(";")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				attributes.put(pair.substring(0, equals).trim().toUpperCase(), pair.substring(equals + 1).trim());
			}
		}
		String driver = attributes.containsKey("DRIVER") ? attributes.get("DRIVER").replaceAll("^\\{|\\}$", "") : "";
		if (!driver.startsWith("MySQL ODBC")) {
			throw new SQLException("No JDBC driver is available for the ODBC driver \"" + driver + "\"");
		}

		String port = attributes.get("PORT");
		String target = "jdbc:mariadb://" + attributes.get("SERVER") + (port != null ? ":" + port : "") + "/"
				+ attributes.get("DATABASE");
		Properties properties = new Properties();
		if (info != null) {
			properties.putAll(info);
		}
		putFirst(properties, "user", attributes.get("UID"), attributes.get("USER"));
		putFirst(properties, "password", attributes.get("PWD"), attributes.get("PASSWORD"));
		return new org.mariadb.jdbc.Driver().connect(target, properties);
	}

	private static void putFirst(Properties properties, String key, String value, String otherValue) {
		String chosen = value != null ? value : otherValue;
		if (chosen != null) {
			properties.setProperty(key, chosen);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
