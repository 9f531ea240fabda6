/*
 * Tests DatabaseConnectionHelper and DatabaseConnectionModel against a live database whose host,
 * port, user and password come from system properties. Before each test the helper_items table is
 * dropped and created again, and a model is parsed from a master URL that names the driver, the
 * credentials, the host, the port and the database. The tests check the table list, the field
 * names and types of a table, the parsing of a URL without credentials, the connection URL and
 * name escaping when the type or the port is missing, and that a failing query shows a message box
 * and records its error.
 */
package com.soltano.rapid.util.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltano.core.util.jdbc.JDBCUtil;
import com.soltano.rapid.RTypeEnum;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Before;
import org.junit.Test;

/**
 * DatabaseConnectionHelper reads a MariaDB database through JDBCUtil and the jdbc:odbc: URL of
 * DatabaseConnectionModel, which the JDBC-ODBC bridge stand-in answers.
 */
public class DatabaseConnectionHelperTest {

	/**
	 * Each property lets a run point at another server, and each falls back to a local default
	 * when it is unset.
	 */
	private static final String HOST = System.getProperty("rapid.db.host", "127.0.0.1");
	private static final String PORT = System.getProperty("rapid.db.port", "3306");
	private static final String USER = System.getProperty("rapid.db.user", "rapid");
	private static final String PASSWORD = System.getProperty("rapid.db.password", "rapid");

	/**
	 * Built anew by createTable before each test; the first test sets a table name on it.
	 */
	private DatabaseConnectionModel model;

	@Before
	public void createTable() throws Exception {
		// The table is made over a direct JDBC connection, not through the model, so it exists
		// before the helper reads the database.
		try (Connection connection = DriverManager.getConnection("jdbc:mariadb://" + HOST + ":" + PORT + "/rapid_test",
				USER, PASSWORD); Statement statement = connection.createStatement()) {
			// Dropping first keeps a table left by an earlier run from failing the CREATE.
			statement.execute("DROP TABLE IF EXISTS helper_items");
			// One column for each type the helper maps, asserted below: id as NUMBER, name as
			// TEXT, added as DATE and done as BOOLEAN.
			statement.execute("CREATE TABLE helper_items (id INT, name VARCHAR(20), added DATE, done BOOLEAN)");
		}
		// The URL puts the driver name before "://", then "user:password@", then host:port, then
		// "/" and the database.
		model = new DatabaseConnectionModel(
				"MySQL ODBC 5.1 Driver://" + USER + ":" + PASSWORD + "@" + HOST + ":" + PORT + "/rapid_test", null);
	}

	@Test
	public void listsTheTablesAndTheFieldsOfAQuery() {
		DatabaseConnectionHelper helper = new DatabaseConnectionHelper();
		assertTrue(Arrays.asList(helper.getTableNames(model)).contains("helper_items"));

		model.setTableName("helper_items");
		// With both flags true, as called here, the list starts with "helper_items.*" and then
		// holds each column qualified by the table name, in table order.
		assertArrayEquals(new String[] { "helper_items.*", "helper_items.id", "helper_items.name", "helper_items.added",
				"helper_items.done" }, helper.getFieldNames(model, true, true));
		// The map is keyed by bare column names and is read after getFieldNames has run on the
		// model.
		Map<String, RTypeEnum> fields = helper.getFieldMap();
		assertEquals(RTypeEnum.NUMBER, fields.get("id"));
		assertEquals(RTypeEnum.TEXT, fields.get("name"));
		assertEquals(RTypeEnum.DATE, fields.get("added"));
		assertEquals(RTypeEnum.BOOLEAN, fields.get("done"));
	}

	@Test
	public void readsAMasterUrlWithoutUserAndPassword() {
		// With no "user:password@" part, the host, port and database must still be found.
		DatabaseConnectionModel anonymous = new DatabaseConnectionModel(
				"MySQL ODBC 5.1 Driver://" + HOST + ":" + PORT + "/rapid_test", null);
		// The missing user comes back as an empty string, not null.
		assertEquals("", anonymous.getDBUserName());
		assertEquals(HOST, anonymous.getDomain());
		assertEquals(PORT, anonymous.getDBPort());
		assertEquals("rapid_test", anonymous.getDatabaseName());
	}

	@Test
	public void buildsTheConnectionAndEscapesNamesWithoutATypeOrAPort() {
		// The port is passed as null, and the built URL must not carry the text "null".
		DatabaseConnectionModel oracle = new DatabaseConnectionModel(DatabaseConstants.ORACLE_DISPLAY_STRING,
				"Oracle ODBC Driver", USER, PASSWORD, HOST, null, "orders");
		assertFalse(oracle.getJDBCConnectionURL().contains("null"));
		assertEquals("my table", oracle.getEscapedName("my table"));

		// With a null database type the URL falls back to the bare "jdbc:odbc:" prefix.
		DatabaseConnectionModel untyped = new DatabaseConnectionModel(null, "Unknown Driver", USER, PASSWORD, HOST,
				PORT, "orders");
		assertEquals("jdbc:odbc:", untyped.getJDBCConnectionURL());
		assertEquals("my table", untyped.getEscapedName("my table"));
	}

	@Test
	public void showsTheErrorOfABadQuery() throws Exception {
		// A shell is opened and made active, waiting up to five seconds, so that the posted key
		// events have an active window to reach.
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		shell.open();
		shell.forceActive();
		long end = System.currentTimeMillis() + 5000;
		while (display.getActiveShell() != shell && System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
		// the timer runs only inside the event loop of the message box, which Enter then closes
		boolean[] shown = { false };
		Runnable closer = () -> {
			shown[0] = true;
			for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
				Event key = new Event();
				key.type = type;
				key.character = SWT.CR;
				key.keyCode = SWT.CR;
				display.post(key);
			}
		};
		// Runs 500 ms later, once runQuery has opened its message box and entered its event loop.
		display.timerExec(500, closer);
		try {
			new DatabaseConnectionHelper().runQuery(model, "SELECT * FROM no_such_table");
		} finally {
			// A delay of -1 cancels the timer if it has not fired, so it cannot run during a later
			// test.
			display.timerExec(-1, closer);
			shell.dispose();
		}
		assertTrue(shown[0]);
		// The recorded error must name the missing table.
		assertTrue(JDBCUtil.getInstance().getErrorMessage().contains("no_such_table"));
	}
}
