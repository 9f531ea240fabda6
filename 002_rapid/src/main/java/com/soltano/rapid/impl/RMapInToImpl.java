package com.soltano.rapid.impl;

import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>R Map In To</b></em>'.
 */
public class RMapInToImpl extends RMapImpl implements RMapInTo {
	protected RMapInToImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Adds the same adds list as RMapImpl; only the reported class differs.
		return RapidPackage.Literals.RMAP_IN_TO;
	}

} //RMapInToImpl
