/*
 * Contract for checking credentials and fetching per-application login data for a user.
 */
package com.soltano.rapid.sso;

import java.util.Map;

public interface ISSOService {
	boolean validateLogin(String username, String password);
	Map<String, String> getLoginInfo(String username, String password, String appsurl);
}
