/*
 * Defines the comparison operators of the comparator combo; each constant pairs a readable label
 * with the code that getComparator stores as the expression's operation, for example greaterThan
 * for GREATER.
 */
package com.soltano.rapid.properties.conditional;

public enum OperationalComparator
{
	EQUAL("is equal to", "equals"),
	GREATER("is greater than", "greaterThan"),
	LESS("is less than", "lessThan"),
	CONTAIN("contains", "contains"),
	NOT_CONTAIN("does not contain", "doesNotContain"),
	REGEX("regular expression", "regex");
	
	private String label = null;
	private String code = null;
	
	OperationalComparator(String label, String code)
	{
		this.code = code;
		this.label = label;
	}
	
	public String getCode()
	{
		return code;
	}
	
	public String getLabel()
	{
		return label;
	}
}
