/*
 * Declares boolean checks for a concrete input: the whole object, its RType, and connections in
 * two forms.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RConnection;
import com.soltano.rapid.RType;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RConcreteInput}.
 */
public interface RConcreteInputValidator {
	boolean validate();

	boolean validateType(RType value);
	/**
	 * The list form and the single-connection form have distinct names, so callers choose one
	 * explicitly rather than by overloading.
	 */
	boolean validateConnections(EList<RConnection> value);
	boolean validateConnection(RConnection value);
}
