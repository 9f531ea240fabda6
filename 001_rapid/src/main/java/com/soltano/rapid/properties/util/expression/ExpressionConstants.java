/*
 * Holds the shared string keys and conversions for the expression table: column and cell-property
 * names, the operation and type names in both their stored and displayed forms, and the order of
 * the operation combo. The four converter methods map stored forms to display names and back, and
 * return any unrecognised string unchanged, so a value already in the target form comes back as
 * given. ExpressionModel keeps an operation in either form and writes the stored one.
 * ExpressionTableCellModifier translates between combo positions and display names through
 * OPERATIONS.
 */
package com.soltano.rapid.properties.util.expression;

import java.util.ArrayList;
import java.util.List;

public class ExpressionConstants
{ 
	/**
	 * ExpressionTableColumnIndexValues uses these as column headers, and
	 * ExpressionTableCellModifier compares against them as property keys, so changing one renames
	 * the column and its editing key together.
	 */
	public static final String LEFT_OPERAND_STRING = "Left Operand";
	public static final String LEFT_OPERAND_TYPE_STRING = "Left Type";
	public static final String OPERATION_STRING = "Operation";
	public static final String RIGHT_OPERAND_STRING = "Right Operand";
	public static final String RIGHT_OPERAND_TYPE_STRING = "Right Type";
	public static final String OPERATOR_STRING = "Operator";
	public static final String DELETE_STRING = "Delete";
	
	public static final String INPUT_NAME_PLACEHOLDER = "INPUT_NAME_PLACEHOLDER";
	
	public static final String OPERAND_DELIMITER = "#"; 	 
	
	public static final String RAPID_EXPRESSION = "RapidExression";
	   
	/**
	 * Each logical operator name is paired with a fixed index; keep each pair in step if either
	 * side changes.
	 */
	public static final String AND_STRING = "And";
	public static final int AND_INDEX = 0;
	public static final String NONE_STRING = "None";
	public static final int NONE_INDEX = 1;
	public static final String OR_STRING = "Or";
	public static final int OR_INDEX = 2;
	
	/**
	 * Stored forms of the operations, as written into an RRELExpression by
	 * ExpressionModel.updateExpression; the matching *_DISPLAY_STRING constants below are their
	 * labels.
	 */
	public static final String CONTAINS = "contains";
	public static final String DOES_NOT_CONTAIN = "doesNotContain";
	public static final String MATCHES_REGEX = "regex";
	public static final String IS_GREATER_THAN = "greaterThan";
	public static final String IS_LESS_THAN = "lessThan";
	public static final String IS = "equals";
	
	public static final String CONTAINS_DISPLAY_STRING = "Contains";
	public static final String DOES_NOT_CONTAIN_DISPLAY_STRING = "Does Not Contain";
	public static final String MATCHES_REGEX_DISPLAY_STRING = "Regular Expression";
	public static final String IS_GREATER_THAN_DISPLAY_STRING = "Greater Than";
	public static final String IS_LESS_THAN_DISPLAY_STRING = "Less Than";
	public static final String IS_DISPLAY_STRING = "Equals";
	
	/**
	 * The array order defines the integer the operation combo works with: the cell modifier's
	 * getValue returns a position in this array and modify maps it back, so 4 means Less Than, and
	 * reordering changes which operation each combo position selects.
	 */
	static final String[] OPERATIONS = { CONTAINS_DISPLAY_STRING, DOES_NOT_CONTAIN_DISPLAY_STRING,
		MATCHES_REGEX_DISPLAY_STRING, IS_GREATER_THAN_DISPLAY_STRING, IS_LESS_THAN_DISPLAY_STRING, IS_DISPLAY_STRING };
	
	public static final String EXPRESSION_DELIMITER = "#";
	
	public static final String NUMBER_DISPLAY_STRING = "Number"; 
	public static final String TEXT_DISPLAY_STRING = "Text";
	public static final String DATE_DISPLAY_STRING = "Date";
	public static final String BOOLEAN_DISPLAY_STRING = "Boolean";
	/**
	 * Same order as the list built by getTypeListForDisplay.
	 */
	public static final String[] TYPES = { NUMBER_DISPLAY_STRING, TEXT_DISPLAY_STRING, DATE_DISPLAY_STRING, BOOLEAN_DISPLAY_STRING};
	   
	/**
	 * Stored type names; getDisplayStringForType and getStringForDisplayType convert between these
	 * and the display names above.
	 */
	public static final String NUMBER_STRING = "RNumber";
	public static final String TEXT_STRING = "RText";
	public static final String DATE_STRING = "RDate";
	public static final String BOOLEAN_STRING = "RBoolean";
	
	 /**
	  * Maps a stored type name to its display name, e.g. RDate to Date; the argument must not be
	  * null since equals is called on it, and an unrecognised value, including a display name,
	  * comes back unchanged.
	  */
	 public static String getDisplayStringForType(String type)
	{
		if (type.equals(NUMBER_STRING))
			return NUMBER_DISPLAY_STRING;
		else if	(type.equals(TEXT_STRING))
			return TEXT_DISPLAY_STRING ;
		else if	(type.equals(DATE_STRING))
			return DATE_DISPLAY_STRING;
		else if	(type.equals(BOOLEAN_STRING))
			return BOOLEAN_DISPLAY_STRING; 

		return type;
	}
	
	/**
	 * Reverse of getDisplayStringForType: Text gives RText, and anything else is returned as
	 * given.
	 */
	public static String getStringForDisplayType(String type)
	{
		if (type.equals(NUMBER_DISPLAY_STRING))
			return NUMBER_STRING;
		else if	(type.equals(TEXT_DISPLAY_STRING))
			return TEXT_STRING ;
		else if	(type.equals(DATE_DISPLAY_STRING))
			return DATE_STRING;
		else if	(type.equals(BOOLEAN_DISPLAY_STRING))
			return BOOLEAN_STRING; 

		return type;
	}
	
	/**
	 * Turns a stored operation into its label, e.g. greaterThan into Greater Than;
	 * ExpressionModel.getOperation relies on the pass-through so that a model already holding a
	 * label gets that label back.
	 */
	public static String getDisplayOperationForString(String operationString)
	{
		if (operationString.equals(CONTAINS))
			return CONTAINS_DISPLAY_STRING;
		else if (operationString.equals(DOES_NOT_CONTAIN))
			return DOES_NOT_CONTAIN_DISPLAY_STRING;
		else if (operationString.equals(MATCHES_REGEX))
			return MATCHES_REGEX_DISPLAY_STRING;
		else if (operationString.equals(IS_GREATER_THAN))
			return IS_GREATER_THAN_DISPLAY_STRING;
		else if (operationString.equals(IS_LESS_THAN))
			return IS_LESS_THAN_DISPLAY_STRING;
		else if (operationString.equals(IS))
			return IS_DISPLAY_STRING;
		
		return operationString;
	}
	
	/**
	 * Label to stored operation, e.g. Does Not Contain to doesNotContain; a value already in
	 * stored form is returned unchanged, which lets updateExpression call this on either form.
	 */
	public static String getStringForDisplayOperation(String operationString)
	{
		if (operationString.equals(CONTAINS_DISPLAY_STRING))
			return CONTAINS;
		else if (operationString.equals(DOES_NOT_CONTAIN_DISPLAY_STRING))
			return DOES_NOT_CONTAIN;
		else if (operationString.equals(MATCHES_REGEX_DISPLAY_STRING))
			return MATCHES_REGEX;
		else if (operationString.equals(IS_GREATER_THAN_DISPLAY_STRING))
			return IS_GREATER_THAN;
		else if (operationString.equals(IS_LESS_THAN_DISPLAY_STRING))
			return IS_LESS_THAN;
		else if (operationString.equals(IS_DISPLAY_STRING))
			return IS;
		
		return operationString;
	}
	  
	/**
	 * Builds a new mutable list on every call, so callers may change it without affecting TYPES or
	 * other callers.
	 */
	public static List<String> getTypeListForDisplay()
	{
		List<String> typeList = new ArrayList<String>();
		typeList.add(NUMBER_DISPLAY_STRING);
		typeList.add(TEXT_DISPLAY_STRING);
		typeList.add(DATE_DISPLAY_STRING);
		typeList.add(BOOLEAN_DISPLAY_STRING);
		
		return typeList;
	}
}
