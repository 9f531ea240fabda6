package com.soltano.rapid;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>R Filter Type</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRFilterType()
 */
public enum RFilterType implements Enumerator {
	/**
	 * The '<em><b>Block</b></em>' literal object.
	 */
	BLOCK(0, "Block", "Block"),

	/**
	 * The '<em><b>Permit</b></em>' literal object.
	 */
	PERMIT(1, "Permit", "Permit");

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Returns the '<em><b>R Filter Type</b></em>' literal with the specified literal value, or null.
	 */
	public static RFilterType get(String literal) {
		for (RFilterType result : values()) {
			// The comparison is exact and case-sensitive on the literal, so "Permit" matches
			// PERMIT and "permit" does not.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Unknown or null literals give null rather than an exception.
		return null;
	}

	private RFilterType(int value, String name, String literal) {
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
		// Changing this output would also change what get(String) accepts.
		return literal;
	}

} //RFilterType
