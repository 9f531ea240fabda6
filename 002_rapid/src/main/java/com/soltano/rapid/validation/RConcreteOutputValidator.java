/*
 * Declares boolean checks for a concrete output: the whole object, its RType, and its connections
 * as a list or as a single RConnection.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RConnection;
import com.soltano.rapid.RType;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RConcreteOutput}.
 */
public interface RConcreteOutputValidator {
	boolean validate();

	boolean validateType(RType value);
	boolean validateConnections(EList<RConnection> value);
	/**
	 * validateConnection is overloaded on an EList and a single RConnection; Java picks the
	 * overload from the argument's static type at compile time.
	 */
	boolean validateConnection(EList<RConnection> value);
	boolean validateConnection(RConnection value);
}
