package com.soltano.rapid.impl;

import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>R Map Out From</b></em>'.
 */
public class RMapOutFromImpl extends RMapImpl implements RMapOutFrom {
	protected RMapOutFromImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The adds list is inherited from RMapImpl unchanged; only the class identity differs.
		return RapidPackage.Literals.RMAP_OUT_FROM;
	}

} //RMapOutFromImpl
