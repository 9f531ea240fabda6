/*
 * Stand-in for org.eclipse.jface.util.Assert of the JFace that GEF 3.2 was built against. The JFace of the
 * Eclipse 4.30 host no longer has it, and GEF's viewers, palette and action registry call it. Built into the
 * fragment org.eclipse.jface.assert of org.eclipse.jface (stubs/jface/META-INF/MANIFEST.MF).
 */
package org.eclipse.jface.util;

/**
 * The assertions GEF 3.2 calls.
 */
public final class Assert {

	private Assert() {
	}

	/**
	 * Fails when the object is null.
	 */
	public static void isNotNull(Object object) {
		isNotNull(object, "");
	}

	/**
	 * Fails with the message when the object is null.
	 */
	public static void isNotNull(Object object, String message) {
		if (object == null) {
			throw new IllegalArgumentException("null argument: " + message);
		}
	}

	/**
	 * Fails when the expression is false.
	 */
	public static boolean isTrue(boolean expression) {
		return isTrue(expression, "");
	}

	/**
	 * Fails with the message when the expression is false.
	 */
	public static boolean isTrue(boolean expression, String message) {
		if (!expression) {
			throw new IllegalArgumentException("assertion failed: " + message);
		}
		return expression;
	}
}
