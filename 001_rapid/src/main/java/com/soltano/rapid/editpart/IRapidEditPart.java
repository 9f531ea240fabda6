/*
 * Exposes an edit part's model as a plain Object through getCastedModel.
 */
package com.soltano.rapid.editpart;

public interface IRapidEditPart {
	public Object getCastedModel();
}
