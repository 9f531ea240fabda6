/*
 * Maps between database type keys and ODBC driver names. The forward methods take a key made of
 * "odbc:" plus a display name from DatabaseConstants and return candidate drivers or one default
 * driver. getDatabaseTypeFromDriverName goes the other way, turning a driver name such as a parsed
 * URL scheme back into a bare display name without the prefix.
 */
package com.soltano.rapid.util.database;

import java.util.HashSet;
import java.util.Set;

// Utility functions mapping database types to ODBC driver names.

public class DatabaseDriverUtil {
	
	public final static String MYSQL_ODBC_351_DRIVER      = "MySQL ODBC 3.51 Driver";
	public final static String MYSQL_ODBC_51_DRIVER      = "MySQL ODBC 5.1 Driver";
	public final static String ACCESS_2003_DRIVER         = "MicroSoft Access Driver (*.mdb)";
	public final static String ACCESS_2007_DRIVER         = "MicroSoft Access Driver (*.mdb, *.accdb)";
	public final static String DB2_DRIVER                 = "IBM DB2 ODBC Driver";
	public final static String MS_SQL_SERVER_DRIVER       = "SQL Native Client";
	public final static String MS_SQL_MDAC_SERVER_DRIVER  = "SQL Server";
	public final static String MS_ORACLE_DRIVER           = "Microsoft ODBC for Oracle";
	public final static String ORACLE_DRIVER              = "Oracle ODBC Driver";
	
	/**
	 * Each call builds a new set; a key that matches no branch gives null rather than an empty
	 * set, and a null key throws NullPointerException.
	 */
	public static Set<String> getDriverNames(String dbType) {
		Set<String> s = null;
		
		if (dbType.equals("odbc:MySQL")) {
			s = new HashSet<String>();
			s.add(MYSQL_ODBC_351_DRIVER);
			s.add(MYSQL_ODBC_51_DRIVER);
		} else if (dbType.equals("odbc:MS Access 2007")) {
			s = new HashSet<String>();
			s.add(ACCESS_2007_DRIVER);
		} else if (dbType.equals("odbc:MS Access 2003")) {
			s = new HashSet<String>();
			s.add(ACCESS_2003_DRIVER);
		} else if (dbType.equals("odbc:IBM DB2")) {
			s = new HashSet<String>();
			s.add(DB2_DRIVER);			
		} else if (dbType.equals("odbc:MS SQL Server 2005 (and Express)")) {
			s = new HashSet<String>();
			s.add(MS_SQL_SERVER_DRIVER);
			s.add(MS_SQL_MDAC_SERVER_DRIVER);
		} else if (dbType.equals("odbc:Oracle")) {
			s = new HashSet<String>();
			s.add(MS_ORACLE_DRIVER);
			s.add(ORACLE_DRIVER);
		}
		
		return s;
	}
	
	/**
	 * 
	 * @param driverName
	 * @return a String indicating database type
	 */
	public static String getDatabaseTypeFromDriverName(String driverName) {
		// Checks run in order and the first match wins: "MySQL ODBC 5.1 Driver" stops here, while
		// "Microsoft ODBC for Oracle" passes every test above the last one and maps to Oracle. The
		// Access names must match exactly, including the capital S in "MicroSoft". Any other name
		// gives null.
		if (driverName.startsWith("MySQL")) {
			return DatabaseConstants.MySQL_DISPLAY_STRING;
		} else if (driverName.equals(ACCESS_2007_DRIVER)) {
			return DatabaseConstants.ACCESS_2007_DISPLAY_STRING;
		} else if (driverName.equals(ACCESS_2003_DRIVER)) {
			return DatabaseConstants.ACCESS_2003_DISPLAY_STRING;
		} else if (driverName.startsWith("IBM DB2")) {
			return DatabaseConstants.DB2_DISPLAY_STRING;
		} else if (driverName.contains("SQL Server") || driverName.contains(MS_SQL_SERVER_DRIVER)) {
			return DatabaseConstants.SQL_SERVER_DISPLAY_STRING;
		} else if (driverName.contains("Oracle")) {
			return DatabaseConstants.ORACLE_DISPLAY_STRING;
		} else {
			return null;
		}
	}
	
	/**
	 * Only four keys have a default; MySQL, Oracle and unknown keys give null.
	 */
	public static String getDefaultDriverIfAvailable(String dbType) {
		
		String driverName = null;
		
		if (dbType.equals("odbc:MS Access 2007")) {
			driverName = ACCESS_2007_DRIVER;
		} else if (dbType.equals("odbc:MS Access 2003")) {
			driverName = ACCESS_2003_DRIVER;
		} else if (dbType.equals("odbc:IBM DB2")) {
			driverName = DB2_DRIVER;	
		} else if (dbType.equals("odbc:MS SQL Server 2005 (and Express)")) {
			driverName = MS_SQL_SERVER_DRIVER;
		}
		
		return driverName;
	}
	
	public static boolean isLocalFile(String dbType) {
		// Any type containing "Access" counts, with or without the "odbc:" prefix; null gives
		// false.
		if ((dbType != null) && dbType.contains("Access")) {
			return true;
		}
		return false;
	}
}
