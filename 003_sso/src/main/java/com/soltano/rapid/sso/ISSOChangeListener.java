/*
 * Receives notifications when SoltanoSSOService renames, deletes or creates users.
 */
package com.soltano.rapid.sso;

public interface ISSOChangeListener {

	void userChanged(String oldName, String newName);

	void userCreated(String newName);

}
