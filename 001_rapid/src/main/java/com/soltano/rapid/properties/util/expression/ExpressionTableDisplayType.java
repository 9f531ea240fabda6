package com.soltano.rapid.properties.util.expression;

/**
 * The allowed columns to display.
 */
public enum ExpressionTableDisplayType {
	/**
	 * Each value selects which columns the table builds through ExpressionTableColumnIndexValues.
	 */
	NO_LEFT_OPERAND_TYPE,
	NO_LEFT_OPERAND,
	INCLUDE_OPERATOR,
	DISPLAY_ALL,
	DISPLAY_ALL_NO_DELETE
}
