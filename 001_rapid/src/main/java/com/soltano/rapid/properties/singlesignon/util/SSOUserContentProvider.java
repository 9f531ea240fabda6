/*
 * Supplies the sorted user names of an SSO service to a JFace viewer and listens to that service,
 * so that created and renamed users appear and get selected. The viewer calls inputChanged on
 * setInput, which moves the listener from the old service to the new one and records the viewer
 * the event handlers refresh.
 */
package com.soltano.rapid.properties.singlesignon.util;

import com.soltano.rapid.sso.ISSOChangeListener;
import com.soltano.rapid.sso.defaultimpl.SoltanoSSOService;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;

public class SSOUserContentProvider implements IStructuredContentProvider,
		ISSOChangeListener {

	private Viewer viewer;

	@Override
	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof SoltanoSSOService) {
			SoltanoSSOService service = (SoltanoSSOService) inputElement;
			List<String> users = service.getUserList();
			// Sorts by String natural order, for example "Bob" before "anna" because upper-case
			// letters come first.
			Collections.sort(users);
			return users.toArray();
		}
		return null;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (oldInput instanceof SoltanoSSOService) {
			SoltanoSSOService sso = (SoltanoSSOService) oldInput;
			sso.removeSSOChangeListener(this);
		}
		if (newInput instanceof SoltanoSSOService) {
			SoltanoSSOService sso = (SoltanoSSOService) newInput;
			sso.addSSOChangeListener(this);
		}
		this.viewer = viewer;
	}

	@Override
	public void userChanged(String oldUsername, String newUsername) {
		viewer.refresh();
		selectUsername(newUsername);
	}

	@Override
	public void userCreated(String username) {
		viewer.refresh();
		selectUsername(username);
	}

	private void selectUsername(String username) {
		if (username != null) {
			viewer.setSelection(new StructuredSelection(username));
		}
	}
}
