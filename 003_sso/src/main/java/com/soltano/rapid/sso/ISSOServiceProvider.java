/*
 * Describes an SSO backend by id, display name and editability, for lookup by SSOServiceFactory.
 */
package com.soltano.rapid.sso;

public interface ISSOServiceProvider {

	String getID();

	String getName();

	boolean canEdit();
}
