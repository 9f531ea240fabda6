/*
 * Declares a separate figure type that behaves exactly like draw2d's ImageFigure.
 */
package com.soltano.rapid.figure;

import org.eclipse.draw2d.ImageFigure;

public class OutputFigure extends ImageFigure {
}
