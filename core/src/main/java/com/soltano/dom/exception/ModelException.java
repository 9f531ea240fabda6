package com.soltano.dom.exception;

/**
 * Thrown when a document model cannot be read, changed or saved.
 */
public class ModelException extends Exception {

	private static final long serialVersionUID = 1L;

	public ModelException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause.
	 */
	public ModelException(String message, Throwable cause) {
		super(message, cause);
	}
}
