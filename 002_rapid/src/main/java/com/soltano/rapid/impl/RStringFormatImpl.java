package com.soltano.rapid.impl;

import com.soltano.rapid.RStringFormat;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>R String Format</b></em>'.
 */
public class RStringFormatImpl extends RDataFormatImpl implements RStringFormat {
	protected RStringFormatImpl() {
		super();
	}

	/**
	 * Has no features of its own; the inherited data format behaviour applies under
	 * RSTRING_FORMAT.
	 */
	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RSTRING_FORMAT;
	}

} //RStringFormatImpl
