/*
 * Shows an activity output as a fixed 16x16 textured arrow icon drawn by an OutputFigure; all
 * other behaviour comes from OutputEditPart.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.figure.OutputFigure;
import com.soltano.rapid.icons.ImageFactory;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public class ArrowOutputEditPart extends OutputEditPart {
	@Override
	protected IFigure createFigure() {
		ImageFigure figure = new OutputFigure();
		Image image = ImageFactory.getImageDescriptor("img/arrow_textured_16.png").createImage();
		// The bounds start at the origin, and the parent's layout moves the arrow into place.
		figure.setBounds(new Rectangle(0,0,16,16));
		figure.setImage(image);
		return figure;
	}
}
