package com.soltano.rapid;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Diagram Attributes</b></em>'.
 * It is a pure interface of the metamodel and has no implementation class.
 * @see com.soltano.rapid.RapidPackage#getDiagramAttributes()
 */
public interface DiagramAttributes extends EObject {
}
