package com.soltano.core.util.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.sql.Types;

/**
 * Reads table names and query schemas of a database over JDBC. The URLs are jdbc:odbc: URLs,
 * answered by the JDBC-ODBC bridge. Errors are not thrown: they are kept for
 * {@link #getErrorMessage()}.
 */
public class JDBCUtil {

	/** The JDBC-ODBC bridge, loaded by name so that it registers with the DriverManager. */
	private static final String BRIDGE_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";

	/**
	 * Created lazily; getInstance is synchronized so two threads cannot create two instances.
	 */
	private static JDBCUtil instance;

	private String errorMessage = "";

	private JDBCUtil() {
	}

	public static synchronized JDBCUtil getInstance() {
		if (instance == null) {
			instance = new JDBCUtil();
		}
		return instance;
	}

	/**
	 * @return the names of the tables and views of the database, separated by "|", or null on an
	 *         error
	 */
	public String getTableNames(String url) {
		// Cleared first so getErrorMessage reports only this call.
		errorMessage = "";
		// The % pattern with a null schema lists tables and views of the connection's current
		// catalog in every schema; connection and result close on every path.
		try (Connection connection = connect(url);
				ResultSet tables = connection.getMetaData().getTables(connection.getCatalog(), null, "%",
						new String[] { "TABLE", "VIEW" })) {
			StringBuilder names = new StringBuilder();
			while (tables.next()) {
				// Example: tables A and B give "A|B"; a database without tables gives "".
				names.append(names.length() > 0 ? "|" : "").append(tables.getString("TABLE_NAME"));
			}
			return names.toString();
		} catch (Exception e) {
			errorMessage = e.toString();
			return null;
		}
	}

	/**
	 * Runs a query and describes its result.
	 * 
	 * @return two lines: the field names, and the type of each field (number, boolean, date or
	 *         text), both separated by "|"; or null on an error
	 */
	public String getSchema(String url, String sql) {
		errorMessage = "";
		try (Connection connection = connect(url);
				Statement statement = connection.createStatement()) {
			// Only the metadata is needed, so at most one row is fetched.
			statement.setMaxRows(1);
			try (ResultSet result = statement.executeQuery(sql)) {
				ResultSetMetaData meta = result.getMetaData();
				StringBuilder names = new StringBuilder();
				StringBuilder types = new StringBuilder();
				// JDBC columns count from 1.
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					String separator = i > 1 ? "|" : "";
					// Labels are used, so SELECT id AS key reports key.
					names.append(separator).append(meta.getColumnLabel(i));
					types.append(separator).append(getTypeName(meta.getColumnType(i)));
				}
				// Example: SELECT id, name with an integer and a varchar column gives
				// "id|name\nnumber|text".
				return names + "\n" + types;
			}
		} catch (Exception e) {
			errorMessage = e.toString();
			return null;
		}
	}

	/**
	 * @return the error of the last call, or "" if it succeeded
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	private static Connection connect(String url) throws Exception {
		Class.forName(BRIDGE_DRIVER);
		return DriverManager.getConnection(url);
	}

	/**
	 * Anything not listed, such as CHAR, CLOB or BLOB, counts as text.
	 */
	private static String getTypeName(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.REAL:
		case Types.FLOAT:
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
			return "number";
		case Types.BIT:
		case Types.BOOLEAN:
			return "boolean";
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return "date";
		default:
			return "text";
		}
	}
}
