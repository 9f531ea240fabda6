package com.soltano.rapid;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>R Type Enum</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRTypeEnum()
 */
public enum RTypeEnum implements Enumerator {
	/**
	 * The '<em><b>Boolean</b></em>' literal object.
	 */
	BOOLEAN(0, "Boolean", "Boolean"),

	/**
	 * The '<em><b>Date</b></em>' literal object.
	 */
	DATE(1, "Date", "Date"),

	/**
	 * The '<em><b>Number</b></em>' literal object.
	 */
	NUMBER(2, "Number", "Number"),

	/**
	 * The '<em><b>Widget</b></em>' literal object.
	 */
	WIDGET(3, "Widget", "Widget"),

	/**
	 * The '<em><b>Text</b></em>' literal object.
	 */
	TEXT(4, "Text", "Text"),

	/**
	 * The '<em><b>Item</b></em>' literal object.
	 */
	ITEM(5, "Item", "Item");

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Returns the '<em><b>R Type Enum</b></em>' literal with the specified literal value, or null.
	 */
	public static RTypeEnum get(String literal) {
		for (RTypeEnum result : values()) {
			// Matching goes through toString(), which returns the literal, so lookup is by literal
			// and case-sensitive: "Number" gives NUMBER, "number" gives null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Returned for any unknown literal and for a null argument, so callers must check the
		// result.
		return null;
	}

	private RTypeEnum(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	@Override
	public String toString() {
		// Keeping this equal to the literal lets get(e.toString()) return e for every constant.
		return literal;
	}

} //RTypeEnum
