/*
 * Base for property widgets that report edits to dirty listeners kept in a Swing EventListenerList
 * under the IRapidPropertyControlListener key. fireDirtyEvent sends true and clearDirtyState sends
 * false to every registered listener, such as ApplyPropertiesComposite, which toggles its buttons.
 * It also offers aliasVerifier for subclasses to attach to text fields.
 */
package com.soltano.rapid.properties.composite;

import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.IRapidPropertyControlListener;

import javax.swing.event.EventListenerList;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Composite;

public abstract class RapidPropertyComposite extends Composite implements IRapidPropertyControl {

	protected EventListenerList listeners = new EventListenerList();

	public RapidPropertyComposite(Composite parent, int style) {
		super(parent, style);
	}

	/**
	 * Adding the same listener twice makes it notified twice; each remove drops one entry.
	 */
	public void addDirtyListener(IRapidPropertyControlListener listener) {
		listeners.add(IRapidPropertyControlListener.class, listener);
	}

	public void removeDirtyListener(IRapidPropertyControlListener listener) {
		listeners.remove(IRapidPropertyControlListener.class, listener);		
	}

	public void fireDirtyEvent() {
		// getListeners returns a fresh array, so listeners added or removed during notification do
		// not change this loop.
		IRapidPropertyControlListener[] controlListeners = listeners.getListeners(IRapidPropertyControlListener.class);
		for (int i = 0; i < controlListeners.length; i++) {
			controlListeners[i].dirtyStateChanged(true);
		}
	}

	public void clearDirtyState() {
		IRapidPropertyControlListener[] controlListeners = listeners.getListeners(IRapidPropertyControlListener.class);
		for (int i = 0; i < controlListeners.length; i++) {
			controlListeners[i].dirtyStateChanged(false);
		}
	}

	/**
	 * This verifylistener rejects the . character when typed into
	 * a text field
	 */
	protected VerifyListener aliasVerifier = new VerifyListener() {

		public void verifyText(VerifyEvent e) {

			// Setting doit to false cancels the keystroke, so a typed '.' never reaches the field;
			// any other character is let through.
			if (e.character == '.') {
				e.doit = false;
			} else {
				e.doit = true;
			}
		}
	};

}
