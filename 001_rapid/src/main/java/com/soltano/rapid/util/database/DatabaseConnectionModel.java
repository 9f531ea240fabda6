package com.soltano.rapid.util.database;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.rapid.RDBConnectionInformation;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * The model for actual connections to the database.
 * 
 * Parses out the URL.  Generates a URL and a JDBC-style connection string.
 * 
 * 
 */
public class DatabaseConnectionModel {

	// some vars to store various aspects of this connection.
	private RDBConnectionInformation dbConnectionInfo   = null;
	
	private String url                 = null;  // master URL
	private String proxyURL            = null;  // proxy for RDB
	private String serverUserName      = null;  // username to talk to proxy
	private String serverPassword      = null;  // ditto
	private String databaseType        = null;  // MySQL, Oracle, etc.
	private String databaseDriver      = null;
	private String dbUserName          = null;
	private String dbPassword          = null;
	private String dbDomain            = null;
	private String dbPort              = null;
	private String databaseName        = null;	
	private String tableName           = null;
	
	private boolean directAccess       = true; // direct access vs. proxy.
	
	/**
	 * Create a test structure from relevant URLs
	 * @param url
	 * @param proxyURL
	 */
	public DatabaseConnectionModel(String url, String proxyURL) {
		
		setMasterURL(url);
		this.proxyURL = proxyURL;
		
	}
	
	public DatabaseConnectionModel(
			String           databaseType,
			String           databaseDriver,
			String           dbUserName,
			String           dbPassword,
			String           dbDomain,
			String           dbPort,
			String           databaseName
	) {
		this.databaseType   = databaseType;
		this.databaseDriver = databaseDriver;
		this.dbUserName     = dbUserName;
		this.dbPassword     = dbPassword;
		this.dbDomain       = dbDomain;
		this.dbPort         = dbPort;
		this.databaseName   = databaseName;
	}
	
	public DatabaseConnectionModel(RDBConnectionInformation dbConnectionInfo) {
		setModel(dbConnectionInfo);
	}
	
	/**
	 * Create an empty one.
	 */
	public DatabaseConnectionModel() {
		initialize();
	}
	
	public void initialize() {
		this.databaseType   = null;
		this.databaseDriver = null;
		this.dbUserName     = null;
		this.dbPassword     = null;
		this.dbDomain       = null;
		this.dbPort         = null;
		this.databaseName   = null;
		this.directAccess   = true;
	}
	
	/**
	 * Are we doing direct access or proxy connections?
	 * @return
	 */
	public boolean isDirectAccess() {
		return this.directAccess;
	}

	public boolean setDirectAccess(boolean directAccess) {
		if (this.directAccess != directAccess) {
			this.directAccess = directAccess;
			return true;
		}
		return false;
	}
	
	public boolean setServerUserName(String username) {
		// Every setter returns true only when the value actually changes, letting callers react to
		// changes only; setting null over null also returns true.
		if ((this.serverUserName != null) && (this.serverUserName.equals(username))) { return false; }
		this.serverUserName = username;
		return true;		
	}
	
	public String getServerUserName() {
		// The getters return "" in place of null so callers can concatenate without null checks;
		// getDatabaseDriver is the exception.
		if (this.serverUserName == null) { return ""; }
		return this.serverUserName;		
	}

	public boolean setServerPassword(String password) {
		if ((this.serverPassword != null) && (this.serverPassword.equals(password))) { return false; }
		this.serverPassword = password;
		return true;		
	}
	public String getServerPassword() {
		if (this.serverPassword == null) { return ""; }
		return this.serverPassword;		
	}		

	public boolean setDatabaseType(String theType) {
		if ((this.databaseType != null) && (this.databaseType.equals(theType))) { return false; }
		this.databaseType = theType;
		return true;
	}
	
	public String getDatabaseType() {
		if (this.databaseType == null) { return ""; }
		return this.databaseType;		
	}
	
	public boolean setDatabaseDriver(String theDriver) {
		if ((this.databaseDriver != null) && (this.databaseDriver.equals(theDriver))) { return false; }
		this.databaseDriver = theDriver;
		return true;
	}
	
	public String getDatabaseDriver() {
		return this.databaseDriver;				
	}

	public boolean setDBUserName(String theUser) {
		if ((this.dbUserName != null) && (this.dbUserName.equals(theUser))) { return false; }
		this.dbUserName = theUser;
		return true;
	}
	
	public String getDBUserName() {
		if (this.dbUserName == null) { return ""; }
		return this.dbUserName;		
	}	
	
	public boolean setDBPassword(String thePassword) {
		if ((this.dbPassword != null) && (this.dbPassword.equals(thePassword))) { return false; }
		this.dbPassword = thePassword;
		return true;
	}
	
	public String getDBPassword() {
		if (this.dbPassword == null) { return ""; }
		return this.dbPassword;		
	}
	

	public boolean setDBDomain(String theDomain) {
		if ((this.dbDomain != null) && (this.dbDomain.equals(theDomain))) { return false; }
		this.dbDomain = theDomain;
		return true;
	}
	
	public String getDomain() {
		if (this.dbDomain == null) { return ""; }
		return this.dbDomain;		
	}
	
	public boolean setDBPort(String thePort) {
		if ((this.dbPort != null) && (this.dbPort.equals(thePort))) { return false; }
		this.dbPort = thePort;
		return true;
	}
	
		
	public boolean setDBPort(Integer thePort) {
		// The stored port must parse as an integer here, and a null argument fails on unboxing.
		if ((this.dbPort != null) && (Integer.parseInt(this.dbPort) == thePort)) { return false; }
		this.dbPort = thePort.toString();
		return true;
	}
	
	public String getDBPort() {
		if (this.dbPort == null) { return ""; }
		return this.dbPort;		
	}		
	
	public Integer getDBPortInt() {
		if (this.dbPort == null) { return -1; }
		// Throws NumberFormatException when the stored port is not numeric, including an empty
		// string; a null port gives -1.
		return Integer.parseInt(this.dbPort);		
	}			
	
	public boolean setDatabaseName(String theName) {
		if ((this.databaseName != null) && (this.databaseName.equals(theName))) { return false; }
		this.databaseName = theName;
		return true;
	}
	
	
	public String getDatabaseName() {
		if (this.databaseName == null) { return ""; }
		return this.databaseName;
	}
	
	public boolean setTableName(String theName) {
		if ((this.tableName != null) && (this.tableName.equals(theName))) { return false; }
		this.tableName = theName;
		return true;
		
	}
	
	public String getTableName() {
		if (this.tableName == null) { return ""; }
		return this.tableName;
	}
	
	public String getEscapedTableName() {
		return getEscapedName(this.tableName);
	}
	
	/**
	 * Quotes the dot-separated parts of a name that contain spaces,
	 * in the style of the current database type.
	 */
	public String getEscapedName(String name) {

		String retStr = "";
		
		if (name == null) { return ""; }
		//if i don't have a space, then don't bother changing.
		if (name.indexOf(" ") > -1) {
			
			String table = name;
			//need to split on periods.
			String[] names = table.split("\\.");
			
			// For an unset type and types other than Access, SQL Server and MySQL, the name comes
			// back unchanged.
			if (getDatabaseType().equals(DatabaseConstants.ACCESS_2007_DISPLAY_STRING) || getDatabaseType().equals(DatabaseConstants.ACCESS_2003_DISPLAY_STRING) ||
				getDatabaseType().equals(DatabaseConstants.SQL_SERVER_DISPLAY_STRING) ) {

				for (int j = 0; j < names.length; j++) {
				
					String workingName = names[j];
				
					// Make sure we don't double stack these.
					if (!workingName.startsWith("[")) {
						if (workingName.indexOf(" ") > -1) {
							workingName = "[" + workingName + "]";
						}
					}
					if (!retStr.equals("")) {
						retStr += ".";
					}
					retStr += workingName;
				}	
			} else if (getDatabaseType().equals(DatabaseConstants.MySQL_DISPLAY_STRING)) {
				for (int j = 0; j < names.length; j++) {
					
					String workingName = names[j];
				
					// Make sure we don't double stack these.
					if (!workingName.startsWith("`")) {
						if (workingName.indexOf(" ") > -1) {
							workingName = "`" + workingName + "`";
						}
					}
					if (!retStr.equals("")) {
						retStr += ".";
					}
					retStr += workingName;
				}
			} else { // other DB types
				return name;
			}
		} else {
			return name;
		}

		return retStr;
	}
	
	public void setMasterURL(String dbURL) {
		// Empty input, or a URL with no scheme before "://", is ignored and the current fields are
		// kept.
		if ((dbURL == null) || (dbURL.equals("")) || dbURL.startsWith("://"))
			return;
		this.url = dbURL;
		this.parseURL();	
	}
	
	public boolean isReadyToConnect() {
		// Only driver, database name and domain are required; user, password and port are
		// optional.
		if ((this.databaseDriver != null) && (this.databaseName != null) && (this.dbDomain != null)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Get URL colon-slash-slash [username[:password]@]server[:port]/dbname[#table]
	 *
	 */
	private void parseURL() {
		
		int start      = 0;
		int end        = -1;
		
		if ((this.url == null) || (this.url.equals(""))|| url.startsWith("://"))
			return;
		
		// first do the (original) scheme.
		start          = 0;
		// The text before "://" is taken as the ODBC driver name and the database type is derived
		// from it, so a driver name the type lookup does not recognize leaves databaseType null.
		end            = this.url.indexOf("://");
		this.databaseDriver    = getStringSegment(this.url, start, end);		
		this.databaseType   = DatabaseDriverUtil.getDatabaseTypeFromDriverName(this.databaseDriver);
				
		// get the username
		start          = end + 3;
		// The "user:pass@" part is optional: without an "@" the server segment follows the scheme.
		if (this.url.indexOf("@", start) > -1) {
			end            = this.url.indexOf(":", start);
			this.dbUserName     = getStringSegment(this.url, start, end);
			
			// get the password
			start          = end + 1;
			end            = this.url.indexOf("@", start);		
			this.dbPassword     = getStringSegment(this.url, start, end);
			start          = end + 1;
		}
		
		// next get the server:port segment, parse that in a sec.
		end            = this.url.indexOf("/", start);
		String db      = getStringSegment(this.url, start, end);
		
		// get the name segment, difficulty here cuz there may or may not be a #Table
		start          = end + 1;
		end    = url.indexOf("#", start); // look for the table marker

		// now parse out the file name
		this.databaseName = getStringSegment(this.url, start, end < 0 ? this.url.length() : end);
		
		// now extract the table name, if there is one.
		if (end > 0) {
			start             = end + 1;
			this.tableName    = getStringSegment(this.url, start, -1);
		}
		
		
		// now step through the server:port segment
		end   = 0;
		// The server segment is split at its first ":", e.g. "h:3306" gives domain "h" and port
		// "3306"; without a colon the port keeps its previous value.
		start = db.indexOf(":", end);  // hopefully there's a port to find
		
		this.dbDomain        = getStringSegment(db, end, start);
		
		// and now port, assuming the :
		if (start > 0) {
			end              = start + 1;
			this.dbPort      = getStringSegment(db, end, -1);			
		}
		
	}
	
	/**
	 * Substring with a negative start meaning the beginning and a negative end meaning the end of the string.
	 */
	private String getStringSegment(String string, int start, int end) {
		// A negative index stands for "not found" from indexOf, so a missing delimiter takes the
		// string from its start or to its end.
		if (start < 0 ) { start = 0; }
		if (end < 0) { end = string.length(); }
		return string.substring(start, end);
	}
	
	public String getURL() {
		// Rebuilds and stores the master URL from the current fields; a null field is written as
		// the text "null".
		this.url          = this. databaseDriver; // do diff. dbs later.
		this.url         += "://";
		this.url         += this.dbUserName;
		this.url         += ":";
		this.url         += this.dbPassword;
		this.url         += "@";
		this.url         += this.dbDomain;
		// A port of "-1" is treated as unset and left out of the URL.
		if ((this.dbPort != null) && (!this.dbPort.equals("-1"))) {
			this.url += ":" + this.dbPort;						
		}
		this.url         += "/";
		this.url         += this.databaseName;
		
		if ((this.tableName != null) && (!this.tableName.equals(""))) {
			this.url     += "#" + this.tableName;
		}
		return this.url;
	}
	
	public String getJDBCConnectionURL() {

		String connectionUrl = null;
		// Returns null when the required fields are missing, and just "jdbc:odbc:" for an
		// unrecognized or unset type.
		if (this.isReadyToConnect() == false) {	// this checks that all the required fields are available.
			return connectionUrl;
		}
		
		connectionUrl = "jdbc:odbc:";

		if (getDatabaseType().equals(DatabaseConstants.MySQL_DISPLAY_STRING))
			connectionUrl += getMySQLConnectionString();
		else if (getDatabaseType().equals(DatabaseConstants.ORACLE_DISPLAY_STRING))
			connectionUrl += getOracleConnectionString();
		else if (getDatabaseType().equals(DatabaseConstants.SQL_SERVER_DISPLAY_STRING))
			connectionUrl += getMSSqlServerConnectionString();
		else if (getDatabaseType().equals(DatabaseConstants.DB2_DISPLAY_STRING))
			connectionUrl += getDB2ConnectionString();
		else if (getDatabaseType().contains("Access"))
			connectionUrl += getAccess2007ConnectionString();
		
		

		
		
		return connectionUrl;
	}

	/**
	 * Get the MySQL specific string.
	 * @return
	 */
	private String getMySQLConnectionString() {
		
		// first, allocate the string and add the driver.
		String connectionString = "DRIVER={" + this.databaseDriver + "}";

		// next append the server URL (optionally the port, then the database name)
		connectionString += ";SERVER=" + this.dbDomain;

		if ((this.dbPort != null) && (this.dbPort.equals("") == false)) {
			connectionString += ";PORT=" + this.dbPort;

		}

		connectionString += ";DATABASE=" + this.databaseName;
		
		if ((this.dbUserName != null) && (this.dbUserName.equals("") == false)) {
		    connectionString += ";UID=";
			connectionString += this.dbUserName;					
		}

		if ((this.dbPassword != null) && (this.dbPassword.equals("") == false)) {
			connectionString += ";PASSWORD=" + this.dbPassword;
		}
		
		// and the last one, the option flags
		connectionString += ";OPTION=3;";
		// basic buitup
		return connectionString;
	}

	/**
	 * MS 2007 connection string
	 * 
	 * Still need to honor domain and password here...
	 * 
	 * @return
	 */
	private String getAccess2007ConnectionString() {
		String connectionString = "DRIVER={" + this.databaseDriver + "}";
		
		try { 
	       // The database name must be a file URI here; on a syntax error the string is returned
	       // without DBQ. A URI that is not absolute or not a file URI makes File throw
	       // IllegalArgumentException, which is not caught.
	       File file = new File(new URI(this.databaseName));
		   connectionString += ";DBQ=" + file.toString();	        
	    } catch (URISyntaxException e) { 
	        SoltanoLogger.error("com.soltano.rapid", "URI Syntax Error: ", e);
	    }
		
		return connectionString;
	}
	
	private String getOracleConnectionString() {

		String connectionString = null;
		connectionString = "DRIVER={" + this.databaseDriver + "};";

		// append the server URL (optionally the port, then the database name)
		connectionString += "SERVER=(DESCRIPTION=";
		connectionString += "(ADDRESS=(PROTOCOL=TCP)(HOST=" + this.dbDomain +")";
		// The port is written only when set; without it the driver's default port is used.
		if ((this.dbPort != null) && (this.dbPort.equals("") == false)) {
			connectionString += "(PORT=" + this.dbPort + ")";
		}
		connectionString += ")";
		connectionString += "(CONNECT_DATA=(SERVICE_NAME=";
		connectionString += this.databaseName + ")))";

		// Append the username if there is one
		if ((this.dbUserName != null) && (this.dbUserName.equals("") == false)) {
			connectionString += ";UID=" + this.dbUserName;					
		}

		// and the password if there is one
		if ((this.dbPassword != null) && (this.dbPassword.equals("") == false)) {
			connectionString += ";PWD=" + this.dbPassword;
		}

		// basic buitup
		return connectionString += ";";
	}
	
	// need to get user AND domain
	private String getDB2ConnectionString() {
		
		// allocate the string and add driver
		String connectionString = null;
		connectionString = "DRIVER={" + this.databaseDriver + "}";
		
		// append required items...
		connectionString += ";DATABASE=" + this.databaseName;
		connectionString += ";HOSTNAME=" + this.dbDomain;

		// append optional attributes
		if ((this.dbPort != null) && (this.dbPort.equals("") == false)) {
			connectionString += ";PORT=" + this.dbPort;
		}
		connectionString += ";PROTOCOL=TCPIP";

		// append the username if there is one
		if ((this.dbUserName != null) && (this.dbUserName.equals("") == false)) {
			connectionString += ";UID=" + this.dbUserName;					
		}

		// append the password if there is one
		if ((this.dbPassword != null) && (this.dbPassword.equals("") == false)) {
			connectionString += ";PWD=" + this.dbPassword;
		}

		// basic buitup
		return connectionString += ";";
	}

	/**
	 * MS SQL Server
	 * 
	 * Again, need UID, PWD, PORT
	 * 
	 * @return
	 */
	private String getMSSqlServerConnectionString() {

		String connectionString = null;
		connectionString = "DRIVER={" + this.databaseDriver + "}";

		// append required attributes
		connectionString += ";SERVER=" + this.dbDomain;
		connectionString += ";DATABASE=" + this.databaseName;

		// append username
		if ((this.dbUserName != null) && (this.dbUserName.equals("") == false)) {
			connectionString += ";UID=" + this.dbUserName;					
		}

		// and the password
		if ((this.dbPassword != null) && (this.dbPassword.equals("") == false)) {
			connectionString += ";PWD=" + this.dbPassword;
		}
	  
		// basic buitup
		return connectionString += ";";
	}

	
	public boolean hasProxyURL() {
		if ((this.proxyURL != null) && (this.proxyURL.equals("") == false))
				return true;
		return false;
	}
	
	public String getProxyURL() {
		return this.proxyURL;
	}
	
	/**
	 * 
	 * @param dbConnectionInfo
	 */
	public boolean setModel(RDBConnectionInformation dbConnectionInfo) {
		// Compared by reference, so passing the same object again does nothing even if its
		// contents have changed.
		if (this.dbConnectionInfo == dbConnectionInfo) {
			return false;
		}

		this.dbConnectionInfo = dbConnectionInfo;

		// handle a bit of hygene here
		if (this.dbConnectionInfo == null) {
			return true;
		}
		
		this.url          = dbConnectionInfo.getMasterURL();
		
		// Parsing runs first so that the explicit name, driver and credentials below override what
		// the URL gave.
		this.parseURL();
		
		this.databaseName = dbConnectionInfo.getDatabaseName();
		this.databaseDriver = dbConnectionInfo.getDriver();
		this.dbUserName     = dbConnectionInfo.getUsername();
		this.dbPassword     = dbConnectionInfo.getPassword();
		this.proxyURL       = dbConnectionInfo.getProxyURL();
		
		return true;
	}
	
}
