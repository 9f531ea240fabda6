package com.soltano.passthrough;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Types;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Passes the queries of the behaviour editor on to one database. The parameter query=getTables
 * answers the table names separated by "|"; any other query answers two lines, the field names
 * and the field types (number, boolean, date or text) of its result, separated by "|". A failure
 * answers "SoltanoException: " and the error.
 */
public class DBPassServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/** The JDBC URL of the database, written in when the web archive is generated. */
	private static final String url = "";

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String query = request.getParameter("query");
		String answer;
		try {
			// the JDBC-ODBC bridge answers the jdbc:odbc: URL
			Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
			try (Connection connection = DriverManager.getConnection(url)) {
				answer = "getTables".equals(query) ? getTables(connection) : getSchema(connection, query);
			}
		} catch (Exception e) {
			answer = "SoltanoException: " + e;
		}
		response.setContentType("text/plain; charset=UTF-8");
		response.getWriter().write(answer);
	}

	private static String getTables(Connection connection) throws Exception {
		StringBuilder names = new StringBuilder();
		try (ResultSet tables = connection.getMetaData().getTables(connection.getCatalog(), null, "%",
				new String[] { "TABLE", "VIEW" })) {
			while (tables.next()) {
				names.append(names.length() > 0 ? "|" : "").append(tables.getString("TABLE_NAME"));
			}
		}
		return names.toString();
	}

	private static String getSchema(Connection connection, String query) throws Exception {
		StringBuilder names = new StringBuilder();
		StringBuilder types = new StringBuilder();
		// the query is only prepared, never run, so no data is read or changed
		try (PreparedStatement statement = connection.prepareStatement(query)) {
			ResultSetMetaData meta = statement.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				names.append(i > 1 ? "|" : "").append(meta.getColumnLabel(i));
				types.append(i > 1 ? "|" : "").append(getTypeName(meta.getColumnType(i)));
			}
		}
		return names + "\n" + types;
	}

	private static String getTypeName(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
		case Types.REAL: case Types.FLOAT: case Types.DOUBLE: case Types.NUMERIC: case Types.DECIMAL:
			return "number";
		case Types.BIT: case Types.BOOLEAN:
			return "boolean";
		case Types.DATE: case Types.TIME: case Types.TIMESTAMP:
			return "date";
		default:
			return "text";
		}
	}
}
