/*
 * Storage abstraction SoltanoSSOService uses to read and write its encoded SSO data.
 */
package com.soltano.rapid.sso.defaultimpl;

import java.io.InputStream;

interface ISoltanoSSOPersistenceProvider {
	InputStream readData() throws Exception;
	void writeData(InputStream data) throws Exception;
}
