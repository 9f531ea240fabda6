/*
 * EMF validation constraint whose validate returns a success status for every context it is given.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.ROutput;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class NoLoopsConstraint extends AbstractModelConstraint {

	private List<EObject> visited = null;

	@Override
	public IStatus validate(IValidationContext ctx) {

		// The status is created without inspecting the target object.
		IStatus status = ctx.createSuccessStatus();

		return status;
	}

	private boolean depthFirstSearch(ROutput out) {

		return false;
	}

}
