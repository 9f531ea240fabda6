package com.soltano.rapid.impl;

import com.soltano.rapid.RNumberFormat;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>R Number Format</b></em>'.
 */
public class RNumberFormatImpl extends RDataFormatImpl implements RNumberFormat {
	protected RNumberFormatImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This class adds no features of its own. Everything comes from the data format class.
		return RapidPackage.Literals.RNUMBER_FORMAT;
	}

} //RNumberFormatImpl
