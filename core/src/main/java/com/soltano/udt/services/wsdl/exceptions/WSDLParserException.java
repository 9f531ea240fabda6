package com.soltano.udt.services.wsdl.exceptions;

/**
 * Thrown when a WSDL document cannot be fetched or read.
 */
public class WSDLParserException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause keeps the underlying failure.
	 */
	public WSDLParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
