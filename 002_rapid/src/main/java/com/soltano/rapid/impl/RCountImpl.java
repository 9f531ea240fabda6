package com.soltano.rapid.impl;

import com.soltano.rapid.RCount;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>R Count</b></em>'.
 */
public class RCountImpl extends RAbstractActivityImpl implements RCount {
	protected RCountImpl() {
		super();
	}

	/**
	 * Adds no features of its own; only the reported EClass differs from RAbstractActivityImpl.
	 */
	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RCOUNT;
	}

} //RCountImpl
