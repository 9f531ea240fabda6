package com.soltano.core.util;

/**
 * Thrown when {@link SoltanoJavaCompiler} cannot compile its sources.
 */
public class JavaCompilerException extends Exception {

	/**
	 * Fixed serial version of this serializable exception type.
	 */
	private static final long serialVersionUID = 1L;

	public JavaCompilerException(String message) {
		super(message);
	}
}
