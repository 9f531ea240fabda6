package com.soltano.rapid;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

/**
 * A representation of the model object '<em><b>Absolute Attributes</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getAbsoluteAttributes()
 */
public interface AbsoluteAttributes extends DiagramAttributes {
	/**
	 * Returns the value of the '<em><b>Size</b></em>' attribute.
	 * @see #setSize(Dimension)
	 */
	Dimension getSize();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.AbsoluteAttributes#getSize <em>Size</em>}' attribute.
	 * @see #getSize()
	 */
	void setSize(Dimension value);

	/**
	 * Returns the value of the '<em><b>Location</b></em>' attribute.
	 * @see #setLocation(Point)
	 */
	Point getLocation();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.AbsoluteAttributes#getLocation <em>Location</em>}' attribute.
	 * @see #getLocation()
	 */
	void setLocation(Point value);
}
