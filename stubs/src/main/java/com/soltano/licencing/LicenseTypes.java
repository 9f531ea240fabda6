/*
 * Stand-in for the product's licence check: the kinds of licence that can be asked for.
 */
package com.soltano.licencing;

/**
 * The kinds of licence a caller can ask the {@link Licensor} to validate.
 */
public enum LicenseTypes {
	All
}
