package com.soltano.rapid.validation;

import com.soltano.rapid.RDataFormat;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RDataConversion}.
 */
public interface RDataConversionValidator {
	/**
	 * Checks the whole conversion; the formats arrive as one list, which may be empty.
	 */
	boolean validate();

	boolean validateConversions(EList<RDataFormat> value);
}
