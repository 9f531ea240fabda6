/*
 * Reads SSO data from the sso.dat resource on the classpath and rejects every write with an
 * IOException, so edits cannot be saved through it.
 */
package com.soltano.rapid.sso.defaultimpl;

import java.io.IOException;
import java.io.InputStream;

class FilePersistenceProvider implements ISoltanoSSOPersistenceProvider {

	@Override
	public InputStream readData() throws IOException {
		return getClass().getResource("/sso.dat").openStream();
	}

	@Override
	public void writeData(InputStream data) throws IOException {
		throw new IOException("The default Soltano SSO service does not allow modifying SSO data in already deployed applications.");
	}

}
