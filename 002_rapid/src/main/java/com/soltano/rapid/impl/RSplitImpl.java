package com.soltano.rapid.impl;

import com.soltano.rapid.RSplit;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>R Split</b></em>'.
 */
public class RSplitImpl extends RAbstractActivityImpl implements RSplit {
	protected RSplitImpl() {
		super();
	}

	/**
	 * Adds no features of its own; only the EClass differs from the inherited activity.
	 */
	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RSPLIT;
	}

} //RSplitImpl
