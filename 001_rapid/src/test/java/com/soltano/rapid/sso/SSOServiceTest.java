package com.soltano.rapid.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltano.rapid.sso.defaultimpl.SoltanoSSOService;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The SSO library as a deployed application uses it: the factory's default provider gives the
 * Soltano service, which reads its users from sso.dat on the class path and checks logins and
 * hands out login fields against them. The test store (ROT13, as the service writes it) holds
 * alice, password "secret", with fields for two applications, and bob, password "pass", with one
 * field.
 */
public class SSOServiceTest {

	private static final String CRM = "http://crm.example/ws";

	private ISSOService service;

	@Before
	public void createDefaultService() throws Exception {
		SSOServiceFactory factory = SSOServiceFactory.getInstance();
		ISSOServiceProvider provider = factory.getProvider(SoltanoSSOService.ID);
		assertNotNull(provider);
		service = factory.createSSOService(provider);
	}

	@Test
	public void validatesOnlyAStoredUserWithItsPassword() {
		assertTrue(service.validateLogin("alice", "secret"));
		assertFalse(service.validateLogin("alice", "wrong"));
		assertFalse(service.validateLogin("carol", "secret"));
	}

	@Test
	public void givesTheFieldsStoredForTheUserAndApplication() {
		assertEquals(Map.of("user", "al", "token", "42"), service.getLoginInfo("alice", "secret", CRM));
		assertNull(service.getLoginInfo("alice", "wrong", CRM));
	}

	@Test
	public void deletingOrRenamingAUserLeavesTheKeysOfLongerNamesItBegins() {
		// The user-store calls are on SoltanoSSOService, not ISSOService; the cast holds because
		// the provider was asked for by the Soltano service's ID.
		SoltanoSSOService store = (SoltanoSSOService) service;
		// "al" is a prefix of "alice", so deleting it must leave alice's stored fields untouched,
		// as the next assertion checks.
		store.createUser("al");
		store.deleteUser("al");
		assertEquals(Map.of("user", "al", "token", "42"), service.getLoginInfo("alice", "secret", CRM));
		// The new name begins with the old one; the password and the field must both be found
		// under it afterwards.
		store.changeUserName("bob", "bobby");
		assertTrue(service.validateLogin("bobby", "pass"));
		assertEquals(Map.of("user", "bo"), service.getLoginInfo("bobby", "pass", CRM));
	}
}
