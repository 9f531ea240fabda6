/*
 * Stand-in for the product's licence check: the refusal it reports.
 */
package com.soltano.licencing.exception;

/**
 * Thrown when a licence check is refused.
 */
public class LicenseException extends Exception {

	private static final long serialVersionUID = 1L;

	public LicenseException(String message) {
		super(message);
	}
}
