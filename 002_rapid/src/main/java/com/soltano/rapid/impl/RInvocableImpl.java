/*
 * Abstract base for invocable model objects; it adds no state of its own and only reports
 * RINVOCABLE as its static class, so subclasses inherit plain EObject behavior.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RInvocable;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>R Invocable</b></em>'.
 */
public abstract class RInvocableImpl extends EObjectImpl implements RInvocable {
	protected RInvocableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RINVOCABLE;
	}

} //RInvocableImpl
