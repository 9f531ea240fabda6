package com.soltano.rapid;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>R Diagram Node</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRDiagramNode()
 */
public interface RDiagramNode extends EObject {
	/**
	 * Returns the value of the '<em><b>Diagram Attributes</b></em>' containment reference.
	 * @see #setDiagramAttributes(DiagramAttributes)
	 */
	DiagramAttributes getDiagramAttributes();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDiagramNode#getDiagramAttributes <em>Diagram Attributes</em>}' containment reference.
	 * @see #getDiagramAttributes()
	 */
	void setDiagramAttributes(DiagramAttributes value);
}
