/*
 * Declares boolean checks for absolute attributes: validate() covers the whole object, while
 * separate methods check a Dimension size and a Point location.
 */
package com.soltano.rapid.validation;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * A validator interface for {@link com.soltano.rapid.AbsoluteAttributes}.
 */
public interface AbsoluteAttributesValidator {
	boolean validate();

	boolean validateSize(Dimension value);
	boolean validateLocation(Point value);
}
