/*
 * Stand-in for the product's licence check. No licence can be installed with this stand-in, so it
 * refuses every check; nothing makes it pass.
 */
package com.soltano.licencing;

import com.soltano.licencing.exception.LicenseException;

/**
 * Validates the licence of the running product.
 */
public final class Licensor {

	private Licensor() {
	}

	/**
	 * Always refuses: no valid licence is installed.
	 * 
	 * @param type the kind of licence asked for
	 * @throws LicenseException always
	 */
	public static void validateLicense(LicenseTypes type) throws LicenseException {
		throw new LicenseException("No valid licence is installed.");
	}
}
