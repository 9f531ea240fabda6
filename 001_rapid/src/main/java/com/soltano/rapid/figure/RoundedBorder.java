package com.soltano.rapid.figure;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;

/**
 * Line border with rounded corners; arcs of 0 give square corners.
 */
public class RoundedBorder extends LineBorder {

	/**
	 * Corner arc sizes in pixels, 4 unless set.
	 */
	protected int arcWidth = 4;
	protected int arcHeight = 4;

	public RoundedBorder() {
		super();
	}

	public void setArcWidth(int arcWidth) {
		this.arcWidth = arcWidth;
	}

	public void setArcHeight(int arcHeight) {
		this.arcHeight = arcHeight;
	}

	/**
	 * Draws the line as a rounded rectangle kept inside the figure's bounds.
	 */
	public void paint(IFigure figure, Graphics g, Insets insets) {
		tempRect.setBounds(getPaintRectangle(figure, insets));
		// With an odd width, e.g. 3, the rectangle loses one pixel each way and then shrinks by 1
		// on every side, so the line, centred on its path, stays inside the figure.
		if (getWidth() % 2 != 0) {
			tempRect.width--;
			tempRect.height--;
		}
		tempRect.shrink(getWidth() / 2, getWidth() / 2);
		g.setLineWidth(getWidth());
		// Without a color of its own, the line keeps the graphics' current foreground color.
		if (getColor() != null) {
			g.setForegroundColor(getColor());
		}
		g.drawRoundRectangle(tempRect, arcWidth, arcHeight);
	}
}
