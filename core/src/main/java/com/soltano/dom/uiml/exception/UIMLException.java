package com.soltano.dom.uiml.exception;

import com.soltano.dom.exception.ModelException;

/**
 * Thrown when a file does not hold a readable UIML document.
 */
public class UIMLException extends ModelException {

	private static final long serialVersionUID = 1L;

	/**
	 * Also thrown when the root element is not uiml.
	 */
	public UIMLException(String message) {
		super(message);
	}

	public UIMLException(String message, Throwable cause) {
		super(message, cause);
	}
}
