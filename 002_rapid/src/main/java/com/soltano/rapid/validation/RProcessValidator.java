/*
 * Declares boolean checks for an RProcess: a no-argument validate() and one check per feature,
 * taking the candidate value.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.MetaData;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RLink;
import com.soltano.rapid.RLiteral;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RProcess}.
 */
public interface RProcessValidator {
	boolean validate();

	/**
	 * Five of the six feature checks take an EList, covering links, connection definitions,
	 * connections, literals and IO invocations, so a whole collection is checked per call; only
	 * validateMetaData takes a single MetaData object.
	 */
	boolean validateLinks(EList<RLink> value);
	boolean validateConnectionDefinitions(EList<RConnectionDefinition> value);
	boolean validateConnections(EList<RConnection> value);
	boolean validateLiterals(EList<RLiteral> value);
	boolean validateMetaData(MetaData value);
	boolean validateIoInvocations(EList<RIOInvocation> value);
}
