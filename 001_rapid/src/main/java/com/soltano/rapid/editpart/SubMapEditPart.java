/*
 * Base for mapping parts over an RMap model that also watches each of the map's activity inputs
 * and outputs. Activation attaches the inherited refresh-only eventAdapter to every RInput and
 * ROutput. Deactivation removes it from whatever those lists hold at that time, so a change on any
 * port redraws the map part.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMap;
import com.soltano.rapid.ROutput;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

/**
 * Abstract base class for mapping editparts.
 * 
 */
public abstract class SubMapEditPart<T extends RMap> extends
		ConnectionNodeEditPart<T> {
	@SuppressWarnings("unchecked")
	public T getCastedModel() {
		// Narrows the base cast; a wrong model type only fails where the caller uses the result as
		// T.
		return (T) super.getCastedModel();

	}

	protected DiagramAttributes getDiagramAttributes() {
		// These attributes are what RapidEditPart.refreshVisuals uses to place the figure.
		return getCastedModel().getDiagramAttributes();
	}

	public void activate() {
		super.activate();

		// Assigning T to RAbstractActivity compiles because RMap is an activity type, which gives
		// access to its input and output lists.
		RAbstractActivity activity = this.getCastedModel();

		EList inputs = activity.getActivityInputs();
		EList outputs = activity.getActivityOutputs();

		Iterator iter = inputs.iterator();
		while (iter.hasNext()) {
			// Each element is cast, so a list holding anything other than RInput throws
			// ClassCastException here.
			RInput input = (RInput) iter.next();
			input.eAdapters().add(eventAdapter);
		}

		iter = outputs.iterator();
		while (iter.hasNext()) {
			ROutput output = (ROutput) iter.next();
			output.eAdapters().add(eventAdapter);
		}
	}

	public void deactivate() {
		super.deactivate();
		RAbstractActivity activity = this.getCastedModel();

		EList inputs = activity.getActivityInputs();
		EList outputs = activity.getActivityOutputs();

		Iterator iter = inputs.iterator();
		while (iter.hasNext()) {
			RInput input = (RInput) iter.next();
			input.eAdapters().remove(eventAdapter);
		}

		iter = outputs.iterator();
		while (iter.hasNext()) {
			ROutput output = (ROutput) iter.next();
			output.eAdapters().remove(eventAdapter);
		}
	}
}
