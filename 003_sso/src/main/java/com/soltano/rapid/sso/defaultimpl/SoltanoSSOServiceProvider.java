/*
 * Describes the default editable provider; its ID equals SoltanoSSOService.ID for factory lookup,
 * and its file name locates the project's sso.dat.
 */
package com.soltano.rapid.sso.defaultimpl;

import com.soltano.rapid.sso.ISSOServiceProvider;

public class SoltanoSSOServiceProvider implements ISSOServiceProvider {
	
	public static final String DEFAULT_SSO_FILE_NAME = "sso.dat";

	@Override
	public boolean canEdit() {
		return true;
	}

	@Override
	public String getID() {
		return SoltanoSSOService.ID;
	}

	@Override
	public String getName() {
		return "Soltano File SSO Provider";
	}

}
