package com.soltano.rapid;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>R Invocable</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRInvocable()
 */
public interface RInvocable extends EObject {
}
