package com.soltano.rapid.util.database;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.core.util.jdbc.JDBCUtil;
import com.soltano.rapid.RTypeEnum;

import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Utility class providing methods to facilitate connection to a database.
 * 
 * This class communicates with either a servlet or database driver instances
 * to get information about the database.
 * 
 */
public class DatabaseConnectionHelper {
	/**
	 * These fields hold the results of the last call, so one instance should not be shared by
	 * calls that overlap.
	 */
	private String[] tableNames = null;
	private String[] fieldNames = null;
	private String queryReturnString = null;
	private HashMap<String, RTypeEnum> fieldMap = null;
	
	public DatabaseConnectionHelper() {
		fieldMap = new HashMap<String, RTypeEnum>();
	}
	
	/**
	 * Returns a string list of the names of the tables found with the database,
	 * based on the properties in the DatabaseConnectionModel class.
	 * 
	 * Class assumes the following variables in the DatabaseConnectionModel will already be set:
	 * JDBCConnectionUrl - URL string for the connection
	 * DBusername (if applicable)
	 * DBpassword (if applicable), MUST be paired with the username
	 * @return
	 */
	public String[] getTableNames(DatabaseConnectionModel dcm) {
		//first initialize
		queryReturnString = null;
		tableNames = null;
		try {
			String tables = null;
			if( dcm.hasProxyURL() ) {
				//proxy friendly
				tables = getTableNamesFromProxy( dcm );
			} else {
				//all on the rapid side
				tables = getTableNamesDirect( dcm );
			}
			
			//if we have a table query to parse
			if( tables != null && !tables.equals("") ) {
				// The table list is a single string with one "|" between names. Each name is
				// trimmed.
				String[] tokens = tables.split("\\|");
				//resize
				int t = tokens.length;
				tableNames = new String[t];
				//set trimmed
				for (int i = 0; i < t; i++) {
					tableNames[i] = tokens[i].trim();
				}
			}
		}
		catch (SQLException se) {
			SoltanoLogger.error("com.soltano.rapid", "SQL Error: ", se);
			// tableNames is cleared at the start of each call, so no result returns null.
			tableNames = null;
		}
		//null...
		if(tableNames == null)
			return null;
		
		//clone and return...
		return tableNames.clone();
	}
	
	
	/**
	 * Returns table names with a direct call to the db driver instance on the rapid side.
	 * However, if an error occurs, show a dialog with the error...
	 * @param dcm
	 * @return
	 * @throws SQLException
	 */
	private String getTableNamesDirect( DatabaseConnectionModel dcm ) throws SQLException {
		String url = dcm.getJDBCConnectionURL();
		if ( url != null ) {
			JDBCUtil jdbcUtil = JDBCUtil.getInstance();
			//set the queryReturnString with result
			queryReturnString = jdbcUtil.getTableNames( url );
			//check for an error
			String err = jdbcUtil.getErrorMessage(); 
			// The error message is read back from the shared JDBCUtil singleton after the call, so
			// it refers to the last operation on that singleton.
			if ( err != null && !err.equals( "" ) ) {
				//show warning
				showMessageBox( err );
				return null;
			}
		}
		//if we get here, then queryReturnString was set
		return queryReturnString;
	}

	/**
	 * Returns a list of tables housed within the database by querying
	 * and parsing the response of a servlet setup at the given proxy address.
	 * @param dcm
	 * @return
	 * @throws SQLException
	 */
	private String getTableNamesFromProxy(DatabaseConnectionModel dcm) throws SQLException {
		//call a generic function
		boolean success = runQueryThroughProxy( dcm, "getTables" );
		//the query worked and we have a result
		if( success ) {
			//check for errors returned from servlet first
			if( queryReturnString.startsWith( "SoltanoException: " ) || queryReturnString.startsWith( "SQL Exception" ) ) {
				String err = queryReturnString;
				queryReturnString = null;
				
				showMessageBox( err );
			} else {
				//no error, so we have a list of tables in queryReturnString...
				return queryReturnString;
			}
		}
		
		//this error is handled by the runQuery methods right now...
		return null;
	}
	
	/**
	 * Return a list of columns in the table using the given DCM connection information
	 * as a string array. The SQL operation is returning all items (case sensitive).
	 * 
	 * @param dcm connection information to db
	 * @param qualify whether or not to prepend the table name as "TABLENAME.COlUMNNAME"
	 * @param includeTableName will return an additional element (TABLENAME.*) as the first one returned.
	 * @return
	 */
	public String[] getFieldNames( DatabaseConnectionModel dcm, boolean qualify, boolean includeTableName ) {
		String tableName = dcm.getTableName();
		String[] allFieldNames = null; //null is default return value
		
		if( tableName != null ) {
			String postFixedTableName = dcm.getEscapedTableName();
			String query = "SELECT * FROM " + postFixedTableName;
			
			boolean succeeded = runQuery( dcm, query );
			if( succeeded ) {
				// fieldNames is set by the parse that runQuery made for this query.
				if( fieldNames != null ) {
					int fies = fieldNames.length;
					int index = 0;
					// With includeTableName the first element is "TABLE.*" and the fields are
					// shifted by one. For example fields [a,b] give ["T.*", "T.a", "T.b"].
					if( includeTableName ) {
						allFieldNames = new String[fies + 1];
						allFieldNames[0] = tableName + ".*";
						index = 1;
					} else {
						allFieldNames = new String[fies];
					} 
					
					for (int i = 0; i < fies; i++) {
						if( qualify ) {
							allFieldNames[index] = tableName + "." + fieldNames[i];
						} else {
							allFieldNames[index] = fieldNames[i];
						}
						index++;
					}
				}
			}
		}

		return allFieldNames;
	}
	
		
	
	/**
	 * Generic query method for the DB utilities.  Handles parsing of schema into
	 * fieldMap and returns true if the query was run and its schema parsed.
	 * 
	 * @param dcm
	 * @param query SQL string
	 * @return
	 */
	public boolean runQuery( DatabaseConnectionModel dcm, String query ) {
		// Unusable input is turned away before any network or JDBC call is made.
		if( !dcm.isReadyToConnect() || query == null || query.equals( "" ) || query.equals( "SELECT * FROM ? WHERE 1" ) ) {
			//there's no reason to try /w these params
			return false;
		}
		
		boolean ran;
		if( !dcm.hasProxyURL() ) {
			//all on the rapid side
			ran = runDirectQuery( dcm, query );
		} else {
			//proxy friendly version of above 
			ran = runQueryThroughProxy( dcm, query );
		}
		
		//parse the schema
		return ran && parseQueryResults( queryReturnString );
	}
	
	
	/**
	 * Runs the query using the JDBCUtil, obt. on the Rapid side, otherwise shows SQL
	 * error dialog to the user.
	 * @param dcm
	 * @param query
	 * @return
	 */
	private boolean runDirectQuery( DatabaseConnectionModel dcm, String query ) {
		String url = dcm.getJDBCConnectionURL();
		
		JDBCUtil jdbcUtil = JDBCUtil.getInstance();
		//get the schema return string
		queryReturnString = jdbcUtil.getSchema( url, query );
		//check for error
		String err = jdbcUtil.getErrorMessage(); 
		if ( err != null && !err.equals( "" ) ) {
			//show warning
			showMessageBox( err );
			return false;
		}
		
		return true;
	}

	/**
	 * Uses the proxy URL to send a request to the a servlet hosted by this URL 
	 * constructed with a post method. Class var queryReturnString set to return value.
	 * 
	 * @param dcm
	 * @param query
	 * @return
	 */
	private boolean runQueryThroughProxy( DatabaseConnectionModel dcm, String query ) {
		boolean retVal = true;
		
		//init. var.
		queryReturnString = null;
		
		String proxyURL = dcm.getProxyURL();
		
		// The servlet path is added directly, so the proxy URL must end with "/".
		String postURL = proxyURL + "SoltanoDBAccess/request";
		HttpClient client = new HttpClient();
		PostMethod method = new PostMethod(postURL);
		//this actually doesn't need to be set for anything other than POST
		method.setRequestHeader("Content-type", "application/x-www-form-urlencoded");
		
		method.setParameter( "query", query );
		
		try
		{
			int returnCode = client.executeMethod(method);

			if (returnCode != HttpStatus.SC_OK)
			{
				// A non-OK status is turned into a "SoltanoException: " string, so the prefix
				// check below also shows it in a dialog.
				queryReturnString = "SoltanoException: from DatabaseConnectionHelper - status returnewd was not OK";
				queryReturnString += "\n" + method.getStatusText();
				queryReturnString += "\nstatus code returned = " + returnCode;
				queryReturnString += "\npostURL=" + postURL;

				retVal = false;
			}
			else
			{
				//get response back...
				byte[] responseBody = method.getResponseBody();
				//not sure what encoding scheme to interp. as... UTF-8?
				queryReturnString = new String(responseBody);
			}

			if ( queryReturnString.startsWith( "SoltanoException: " ) ) {
				String err = queryReturnString;
				queryReturnString = null;
				
				showMessageBox( err );

				retVal = false;
			}
			
		} catch (MalformedURLException mue) {
			retVal = false;
			SoltanoLogger.error("com.soltano.rapid", "Malformed URL Error: ", mue);
		} 
		catch (IOException ioe) {
			retVal = false;
			SoltanoLogger.error("com.soltano.rapid", "IO Error: ", ioe);
		} 
		finally {
			// The connection is released on every path, including the exceptions caught above.
			method.releaseConnection();
		}
		
		return retVal;
	}
	
	/**
	 * Assumes a successful query was run via runQuery () before
	 * @return
	 */
	private String getQueryResults() {
		return queryReturnString;
	}

	
	/**
	 * 
	 * Pass in the table schema and return true if successfully parsed.
	 * 
	 * @param schema
	 * @return
	 */
	private boolean parseQueryResults( String schema ) {
		//no results to parse...
		if( schema == null ) {
			return false;
		}
		
		// A "DEBUG:" result is shown to the user, and the current fieldMap is kept as it was.
		if( schema.startsWith( "DEBUG:" ) ) {
			showMessageBox( schema );
			return false;
		}
			
		//we have a schema, so reset the map...
		fieldMap.clear();
		
		String[] schemaLines = schema.split( "\n" );
		//lines[0] -> names (of fields in the schema)
		//lines[1] -> values (guesses about the data types of the corresponding above fields)
		if ( schemaLines.length > 1 ) {
			String namesLine = schemaLines[0];
			String valuesLine = schemaLines[1];
			
			//get all the names and values...
			String[] names = namesLine.split( "\\|" );
			String[] values = valuesLine.split( "\\|" );
			//get both sizes, hopefully they are same!
			int nls = names.length;
			int vls = values.length;			
			//names size...
			fieldNames = new String[nls];
			
			//set our map up so we can track...
			for (int i = 0; i < nls; i++) {
				String name = names[i].trim(); //sometimes the string to parse has white space in it...
				
				//default is a text type...
				String rTypeEnum = "text";
				RTypeEnum rtype = RTypeEnum.TEXT;
				//if we have a this value in the values array...
				if( i < vls ) {
					rtype = getRTypeEnumFromString( values[i].trim() );
				}
				
				// Duplicate names overwrite each other in the map, while fieldNames keeps every
				// copy.
				fieldMap.put( name, rtype ); 
				fieldNames[i] = name;
			}
			
			return true;
		}

		return false;
	}
	
	/**
	 * Parses the last query results first, then returns the resulting map,
	 * which is simply a map from the field name to an associated RTypeEnum datatype.
	 * @return
	 */
	public Map<String, RTypeEnum> getFieldMap() {
		// This parses again on every call, replacing fieldNames and fieldMap from the latest
		// queryReturnString.
		parseQueryResults( getQueryResults() );
		return fieldMap;
	}
	
	/**
	 * Return the appropriate RTypeEnum, given a String key
	 * @param type
	 * @return
	 */
	private RTypeEnum getRTypeEnumFromString( String type ) {
		// Matching ignores case. Any unknown type string becomes TEXT.
		type = type.toLowerCase();
		
		if( type.equals( "number" ) )
			return RTypeEnum.NUMBER;
		else if( type.equals( "boolean" ) )
			return RTypeEnum.BOOLEAN;
		else if( type.equals( "date" ) )
			return RTypeEnum.DATE;
		else
			return RTypeEnum.TEXT;
	}
	

	/**
	 * Convenience method for popping up a dialog alerting the user of an error.
	 * @param message
	 */
	private void showMessageBox( String message ) {
		// This needs the UI thread, since Display.getCurrent() is null anywhere else.
		Shell shell = Display.getCurrent().getActiveShell();
		MessageBox messageBox = new MessageBox(shell, SWT.OK );
		messageBox.setText( "Error Executing SQL" );
		messageBox.setMessage( message );
		messageBox.open();
	}
	
}
