package com.soltano.rapid.validation;

import com.soltano.rapid.DiagramAttributes;

/**
 * A validator interface for {@link com.soltano.rapid.RDiagramNode}.
 */
public interface RDiagramNodeValidator {
	/**
	 * Checks the whole diagram node, including its diagram attributes.
	 */
	boolean validate();

	boolean validateDiagramAttributes(DiagramAttributes value);
}
