/*
 * Keeps one lazily created factory that holds a list of provider descriptors, seeded with
 * SoltanoSSOServiceProvider, and builds ISSOService instances. A service class can be named in a
 * system property; otherwise the factory constructs SoltanoSSOService. Lookups by id go through
 * getProvider, but every create path ends in createDefaultSSOService, so the provider chosen does
 * not change the returned service.
 */
package com.soltano.rapid.sso;

import com.soltano.rapid.sso.defaultimpl.SoltanoSSOService;
import com.soltano.rapid.sso.defaultimpl.SoltanoSSOServiceProvider;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class SSOServiceFactory {
	private static SSOServiceFactory factory;
	public static final String SYSPROP_DEFAULT_SSO = "com.soltano.rapid.sso.DefaultService";

	public static SSOServiceFactory getInstance() {
		if (factory == null) {
			factory = new SSOServiceFactory();
		}
		return factory;
	}

	private final List<ISSOServiceProvider> ssoServiceProviders = new LinkedList<ISSOServiceProvider>();

	private SSOServiceFactory() {
		ssoServiceProviders.add(new SoltanoSSOServiceProvider());
	}

	public ISSOService createDefaultSSOService()
			throws SSOInitializationFailedException {
		ISSOService result = null;
		String defaultSSOService = System.getProperty(SYSPROP_DEFAULT_SSO);
		try {
			if (defaultSSOService != null) {
				Class<?> clazz = Thread.currentThread().getContextClassLoader()
						.loadClass(defaultSSOService);
				result = (ISSOService) clazz.newInstance();
			} 
		} catch (Exception e) {
			// When loading or instantiating the named class fails, the finally block still
			// constructs a SoltanoSSOService before the wrapped exception propagates, and an
			// IOException there replaces the original cause.
			throw new SSOInitializationFailedException(e);
		} finally {
			if (result == null) {
				try {
					result = new SoltanoSSOService();
				} catch (IOException e) {
					throw new SSOInitializationFailedException(e);
				}
			}
		}
		
		if (result == null) {
			try {
				result = new SoltanoSSOService();
			} catch (IOException e) {
				throw new SSOInitializationFailedException(e);
			}
		}

		return result;
	}

	public ISSOService createSSOService(ISSOServiceProvider ssoServiceProvider)
			throws SSOInitializationFailedException {
		ISSOService result = createDefaultSSOService();
		return result;
	}

	public ISSOService createSSOService(String ssoServiceId)
			throws SSOInitializationFailedException {
		return createSSOService(getProvider(ssoServiceId));
	}

	public List<ISSOServiceProvider> getProviders() {
		return ssoServiceProviders;
	}

	/**
	 * Returns null when no provider id matches.
	 */
	public ISSOServiceProvider getProvider(String id) {
		for (ISSOServiceProvider s : ssoServiceProviders) {
			if (s.getID().equals(id)) {
				return s;
			}
		}
		return null;
	}
}
