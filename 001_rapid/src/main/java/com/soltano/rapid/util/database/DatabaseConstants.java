/*
 * Holds the display names of the six supported database types, which also serve as the type values
 * matched elsewhere. The names are given three ways: as public string constants, as an array kept
 * in display order and handed out only as a copy, and as a set owned by a single shared instance
 * that is built on first request.
 */
package com.soltano.rapid.util.database;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of convenience constants and methods for the Database part of RAPID Support
 * 
 * 
 */
public class DatabaseConstants {
	
	/** Default query to get on database. */
	public final static String  DEFAULT_QUERY = "SELECT * FROM ? WHERE 1";
	/**
	 * DatabaseDriverUtil returns these values and DatabaseConnectionModel compares its type
	 * against them with equals, so changing the text changes which quoting and connection string
	 * are chosen.
	 */
	public final static String  ORACLE_DISPLAY_STRING            = "Oracle";
	public final static String  MySQL_DISPLAY_STRING             = "MySQL";
	public final static String  DB2_DISPLAY_STRING               = "IBM DB2";
	public final static String  SQL_SERVER_DISPLAY_STRING        = "MS SQL Server 2005 (and Express)";
	public final static String  ACCESS_2007_DISPLAY_STRING       = "MS Access 2007";
	public final static String  ACCESS_2003_DISPLAY_STRING       = "MS Access 2003";
	
	/**
	 * Filled once by the private constructor with the same six names as DATABASE_TYPES, but in no
	 * order.
	 */
	private Set<String>         databaseTypeSet = null;
	
	/** The supported database types, in display order. */
	static final String[]       DATABASE_TYPES = { ORACLE_DISPLAY_STRING, MySQL_DISPLAY_STRING, DB2_DISPLAY_STRING, 
										          SQL_SERVER_DISPLAY_STRING, ACCESS_2007_DISPLAY_STRING, ACCESS_2003_DISPLAY_STRING };

	private static DatabaseConstants instance = null;

	private DatabaseConstants() {
		
		this.databaseTypeSet   = new HashSet<String>();
		
		this.databaseTypeSet.add(DatabaseConstants.ORACLE_DISPLAY_STRING);
		this.databaseTypeSet.add(DatabaseConstants.MySQL_DISPLAY_STRING);
		this.databaseTypeSet.add(DatabaseConstants.DB2_DISPLAY_STRING);
		this.databaseTypeSet.add(DatabaseConstants.SQL_SERVER_DISPLAY_STRING);
		this.databaseTypeSet.add(DatabaseConstants.ACCESS_2007_DISPLAY_STRING);
		this.databaseTypeSet.add(DatabaseConstants.ACCESS_2003_DISPLAY_STRING);
		
	}
	
	/**
	 * The first call builds the instance and later calls return that same object.
	 */
	public static DatabaseConstants getInstance() {
		if (instance == null) {
			instance = new DatabaseConstants();
		}
		return instance;
	}
	
	/**
	 * Get the current list of databases supported by this module.
	 * @return
	 */
	public static String[] getDatabaseTypeList() {
		// Returning a clone keeps callers from reordering or overwriting the shared array.
		return DatabaseConstants.DATABASE_TYPES.clone();
	}
	
	public Set<String> getDatabaseTypeSet() {
		// The live set is returned rather than a copy, so a caller's add or remove is seen by
		// every other user of the instance.
		return this.databaseTypeSet;
	}
	
}
