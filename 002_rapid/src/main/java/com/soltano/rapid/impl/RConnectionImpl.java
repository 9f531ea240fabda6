/*
 * Links one concrete output to one concrete input under an optional name. Both ends are two-way:
 * each setter removes this connection from the old end's connections list, adds it to the new
 * end's list, stores the field and dispatches the collected events once. When an end's list gains
 * this connection, eInverseAdd first detaches the previous end and then records the new one;
 * eInverseRemove clears the field. Both getters resolve proxies lazily, and reflective access maps
 * feature IDs onto these members.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>R Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RConnectionImpl#getOutput <em>Output</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConnectionImpl#getInput <em>Input</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConnectionImpl#getName <em>Name</em>}</li>
 * </ul>
 */
public class RConnectionImpl extends EObjectImpl implements RConnection {
	/**
	 * The cached value of the '{@link #getOutput() <em>Output</em>}' reference.
	 * @see #getOutput()
	 */
	protected RConcreteOutput output;

	/**
	 * The cached value of the '{@link #getInput() <em>Input</em>}' reference.
	 * @see #getInput()
	 */
	protected RConcreteInput input;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	protected RConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RCONNECTION;
	}

	@Override
	public RConcreteOutput getOutput() {
		// A proxied output is resolved on first read through this getter and the field is
		// replaced. A RESOLVE event fires only if resolution produced a different object.
		if (output != null && output.eIsProxy()) {
			InternalEObject oldOutput = (InternalEObject)output;
			output = (RConcreteOutput)eResolveProxy(oldOutput);
			if (output != oldOutput) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RCONNECTION__OUTPUT, oldOutput, output));
			}
		}
		return output;
	}

	/**
	 * Returns the stored value without resolving, so it may be a proxy. eGet uses it when resolve
	 * is false.
	 */
	public RConcreteOutput basicGetOutput() {
		return output;
	}

	/**
	 * Changes the field only. The caller is responsible for the output's connections list and for
	 * dispatching the returned chain.
	 */
	public NotificationChain basicSetOutput(RConcreteOutput newOutput, NotificationChain msgs) {
		RConcreteOutput oldOutput = output;
		output = newOutput;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RCONNECTION__OUTPUT, oldOutput, newOutput);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setOutput(RConcreteOutput newOutput) {
		// For example, moving from o1 to o2 removes this connection from o1's list, adds it to
		// o2's list, then sets the field. All three events are sent together by the dispatch
		// below.
		if (newOutput != output) {
			NotificationChain msgs = null;
			// The feature ID is passed with RConcreteOutput.class so the output interprets
			// RCONCRETE_OUTPUT__CONNECTIONS against that class's numbering.
			if (output != null)
				msgs = ((InternalEObject)output).eInverseRemove(this, RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS, RConcreteOutput.class, msgs);
			if (newOutput != null)
				msgs = ((InternalEObject)newOutput).eInverseAdd(this, RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS, RConcreteOutput.class, msgs);
			msgs = basicSetOutput(newOutput, msgs);
			// Reaching this point with the same output as before is impossible, because that case
			// takes the else branch. The else branch sends only a SET event with equal old and new
			// values.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONNECTION__OUTPUT, newOutput, newOutput));
	}

	@Override
	public RConcreteInput getInput() {
		// Resolves a proxied input on first read, with the same rules as getOutput.
		if (input != null && input.eIsProxy()) {
			InternalEObject oldInput = (InternalEObject)input;
			input = (RConcreteInput)eResolveProxy(oldInput);
			if (input != oldInput) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RCONNECTION__INPUT, oldInput, input));
			}
		}
		return input;
	}

	public RConcreteInput basicGetInput() {
		return input;
	}

	public NotificationChain basicSetInput(RConcreteInput newInput, NotificationChain msgs) {
		RConcreteInput oldInput = input;
		input = newInput;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RCONNECTION__INPUT, oldInput, newInput);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setInput(RConcreteInput newInput) {
		// Mirrors setOutput for the input end: the old input's list loses this connection and the
		// new input's list gains it before the field changes.
		if (newInput != input) {
			NotificationChain msgs = null;
			if (input != null)
				msgs = ((InternalEObject)input).eInverseRemove(this, RapidPackage.RCONCRETE_INPUT__CONNECTIONS, RConcreteInput.class, msgs);
			if (newInput != null)
				msgs = ((InternalEObject)newInput).eInverseAdd(this, RapidPackage.RCONCRETE_INPUT__CONNECTIONS, RConcreteInput.class, msgs);
			msgs = basicSetInput(newInput, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONNECTION__INPUT, newInput, newInput));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONNECTION__NAME, oldName, name));
	}

	/**
	 * Delegates to {@link #setInput(RConcreteInput)}; only concrete inputs hold connections.
	 */
	@Override
	public void setInput(RInput input) {
		// A non-concrete input makes the cast throw ClassCastException before any link is changed.
		setInput((RConcreteInput)input);
	}

	/**
	 * Delegates to {@link #setOutput(RConcreteOutput)}; only concrete outputs hold connections.
	 */
	@Override
	public void setOutput(ROutput output) {
		setOutput((RConcreteOutput)output);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called by an output or input whose list has just gained this connection. The previous
		// end's list is cleaned first, so the connection is not left in two lists for the same
		// side.
		switch (featureID) {
			case RapidPackage.RCONNECTION__OUTPUT:
				if (output != null)
					msgs = ((InternalEObject)output).eInverseRemove(this, RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS, RConcreteOutput.class, msgs);
				return basicSetOutput((RConcreteOutput)otherEnd, msgs);
			case RapidPackage.RCONNECTION__INPUT:
				if (input != null)
					msgs = ((InternalEObject)input).eInverseRemove(this, RapidPackage.RCONCRETE_INPUT__CONNECTIONS, RConcreteInput.class, msgs);
				return basicSetInput((RConcreteInput)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RCONNECTION__OUTPUT:
				// The end's list has already dropped this connection, so only the field is
				// cleared.
				return basicSetOutput(null, msgs);
			case RapidPackage.RCONNECTION__INPUT:
				return basicSetInput(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RCONNECTION__OUTPUT:
				if (resolve) return getOutput();
				return basicGetOutput();
			case RapidPackage.RCONNECTION__INPUT:
				if (resolve) return getInput();
				return basicGetInput();
			case RapidPackage.RCONNECTION__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RCONNECTION__OUTPUT:
				// Reflective sets go through the concrete setters, so the opposite lists are kept
				// in step. A value of the wrong type fails the cast.
				setOutput((RConcreteOutput)newValue);
				return;
			case RapidPackage.RCONNECTION__INPUT:
				setInput((RConcreteInput)newValue);
				return;
			case RapidPackage.RCONNECTION__NAME:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONNECTION__OUTPUT:
				setOutput((RConcreteOutput)null);
				return;
			case RapidPackage.RCONNECTION__INPUT:
				setInput((RConcreteInput)null);
				return;
			case RapidPackage.RCONNECTION__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONNECTION__OUTPUT:
				return output != null;
			case RapidPackage.RCONNECTION__INPUT:
				return input != null;
			case RapidPackage.RCONNECTION__NAME:
				// With a null default, any non-null name counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy reports only the inherited text. Otherwise the name is appended, for example "
		// (name: a)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //RConnectionImpl
