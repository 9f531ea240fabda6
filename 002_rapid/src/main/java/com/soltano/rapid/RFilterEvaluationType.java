package com.soltano.rapid;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>R Filter Evaluation Type</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRFilterEvaluationType()
 */
public enum RFilterEvaluationType implements Enumerator {
	/**
	 * The '<em><b>All</b></em>' literal object.
	 */
	ALL(0, "All", "All"),

	/**
	 * The '<em><b>Any</b></em>' literal object.
	 */
	ANY(1, "Any", "Any");

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Returns the '<em><b>R Filter Evaluation Type</b></em>' literal with the specified literal value, or null.
	 */
	public static RFilterEvaluationType get(String literal) {
		for (RFilterEvaluationType result : values()) {
			// Matching goes through toString(), which returns the literal, so "Any" finds ANY but
			// "any" or "ANY" does not; a null argument matches nothing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Callers must handle null for any unknown literal.
		return null;
	}

	private RFilterEvaluationType(int value, String name, String literal) {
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
		// get(String) relies on this returning the literal, so changing it changes lookup.
		return literal;
	}

} //RFilterEvaluationType
