package com.soltano.core.util;

import org.eclipse.swt.graphics.Color;

/**
 * The draw2d colours, plus the colours of the property tabs.
 */
public interface ColorConstants extends org.eclipse.draw2d.ColorConstants {

	/** Light red background of an input field that holds an invalid value. */
	Color errorRed = new Color(null, 255, 200, 200);
}
