/*
 * Maps each model object to a new edit part and sets the object as that part's model. The
 * instanceof checks run in the order listed and the first match wins, so a class that matches
 * several checks gets the part of the earliest branch. RMapInTo and RMapOutFrom are tested before
 * RMap, and the specific activity kinds are tested before RAbstractActivity.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMap;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class RapidEditPartFactory implements EditPartFactory {
	public EditPart createEditPart(EditPart context, Object modelElement) {

		EditPart part = null;
		// A process is matched before every activity check, and its part kind depends on the
		// context passed in.
		if (modelElement instanceof RProcess) {
			if (context instanceof ActivityEditPart) { // Sub-process - mark that
														// visually we're
														// different than root
														// process
				part = new SubProcessEditPart();
			} else { // Must be the root process
				part = new ProcessEditPart();
			}
		}

		else if (modelElement instanceof RConditional) {
			part = new ConditionalEditPart();
		}

		else if (modelElement instanceof RForEach) {
			part = new ForEachEditPart();
		}

		else if (modelElement instanceof RMapInTo) {
			part = new InMapEditPart();
		}

		else if (modelElement instanceof RMapOutFrom) {
			part = new OutMapEditPart();
		}

		else if (modelElement instanceof RMap) {
			part = new MapEditPart();
		}

		else if (modelElement instanceof RAbstractActivity) {
			part = new ActivityEditPart();
		}

		else if (modelElement instanceof RProcessInput) {
			part = new ProcessInputEditPart();
		}

		else if (modelElement instanceof RProcessOutput) {
			part = new ProcessOutputEditPart();
		}

		else if (modelElement instanceof RInput) {
			part = new InputEditPart();
		}

		else if (modelElement instanceof ROutput) {
			part = new OutputEditPart();
		}

		else if (modelElement instanceof RConnection) {
			part = new ConnectionEditPart();
		} else {
			// Unknown types and null both end here, with the class name or the word null in the
			// message, so no part is returned without a model.
			throw new RuntimeException(
					"Can't create part for model element: "
							+ ((modelElement != null) ? modelElement.getClass()
									.getName() : "null"));
		}

		// initialize the editpart
		part.setModel(modelElement);
		// The part is returned with its model set but not yet added to a parent or activated.
		return part;
	}
}
